package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * A device's eSIM: its EID, its eUICC profile, the management token of its web sheet and its
 * mode (0 or 1; null when the server gives none).
 */
public class EsimDevice {
    private String eid;
    private Euicc euicc;
    private String mgmtToken;
    private Integer mode;

    public String getEid() {
        return eid;
    }

    public Euicc getEuicc() {
        return euicc;
    }

    public String getMgmtToken() {
        return mgmtToken;
    }

    public Integer getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return "EsimDevice{eid=" + eid + ", mode=" + mode + ", euicc=" + euicc + "}";
    }
}
