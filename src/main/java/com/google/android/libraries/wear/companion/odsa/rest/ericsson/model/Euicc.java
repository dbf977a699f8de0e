package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * The profile the server holds for a device's eUICC: its ICCID, its state (1 active, 2 being
 * activated) and where to download it (SM-DP+ FQDN and matching id).
 */
public class Euicc {
    private String iccid;
    private int state;
    private String smdpFqdn;
    private String matchingId;

    public String getIccid() {
        return iccid;
    }

    public int getState() {
        return state;
    }

    /** A profile can be downloaded once it is active or being activated. */
    public boolean isValidState() {
        return state == 1 || state == 2;
    }

    public String getSmdpFqdn() {
        return smdpFqdn;
    }

    public String getMatchingId() {
        return matchingId;
    }

    @Override
    public String toString() {
        return "Euicc{iccid=" + iccid + ", state=" + state + ", smdpFqdn=" + smdpFqdn + "}";
    }
}
