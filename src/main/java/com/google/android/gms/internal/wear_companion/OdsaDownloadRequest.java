/*
 * Mutable holder for an ODSA download request, with a getter and setter pair for each field. The
 * string fields stay null until they are set, and the getters return the stored references as they
 * are.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.ArrayList;
import java.util.List;

/**
 * The companion profile an ODSA request is about: the watch's EID (also its peer id), the profile's
 * ICCID, SM-DP+ address, matching id and confirmation code, and the ICCIDs of the carrier's
 * profiles already on the watch.
 */
public class OdsaDownloadRequest {
    private String iccid;
    private String smdpAddress;
    /**
     * Starts as an empty list, so getIccidList returns a non-null value until setIccidList is
     * called with null.
     */
    private List<String> iccidList = new ArrayList<>();
    private String matchingId;
    private String eid;
    private String confirmationCode;
    private String version;
    private String peerId;
    private String brand;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getSmdpAddress() {
        return smdpAddress;
    }

    public void setSmdpAddress(String smdpAddress) {
        this.smdpAddress = smdpAddress;
    }

    /**
     * Returns the list held by this request, not a copy, so a caller that adds to it changes this
     * request.
     */
    public List<String> getIccidList() {
        return iccidList;
    }

    /**
     * Stores the reference it is given, so the caller and this request share one list from then
     * on.
     */
    public void setIccidList(List<String> iccidList) {
        this.iccidList = iccidList;
    }

    public String getMatchingId() {
        return matchingId;
    }

    public void setMatchingId(String matchingId) {
        this.matchingId = matchingId;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
