/*
 * A mutable holder of the three strings that locate a profile download, each null until its setter
 * runs; callers fill it field by field and read it back through the getters.
 */
package com.google.android.gms.internal.wear_companion;

/** Where the companion's eSIM profile is downloaded from, as the entitlement server gives it. */
public class DownloadInfo {
    private String profileSmdpAddress;
    private String activationCode;
    private String iccid;

    public String getProfileSmdpAddress() {
        return profileSmdpAddress;
    }

    public void setProfileSmdpAddress(String profileSmdpAddress) {
        this.profileSmdpAddress = profileSmdpAddress;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    @Override
    public String toString() {
        // Only the SM-DP address and the ICCID are printed; the activation code is left out, and
        // an unset field prints as null.
        return "DownloadInfo{smdp=" + profileSmdpAddress + ", iccid=" + iccid + "}";
    }
}
