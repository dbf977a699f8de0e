/*
 * Carries a download request on top of the token held by AuthResult: the channel type, the
 * companion number type and the companion ICCID. Setters accept any value, including null, so
 * callers check completeness with isValid before use.
 */
package com.google.android.gms.internal.wear_companion;

import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class DownloadRequest
        extends AuthResult {
    private ChannelType downloadType;
    private NumberType companionServiceType;
    private String companionIccid;

    /**
     * No checks happen here; a request built with nulls is only caught by isValid.
     */
    public DownloadRequest(AuthToken authToken, ChannelType downloadType, NumberType companionServiceType, String companionIccid) {
        super(authToken);
        this.downloadType = downloadType;
        this.companionServiceType = companionServiceType;
        this.companionIccid = companionIccid;
    }

    public NumberType getCompanionServiceType() {
        return this.companionServiceType;
    }

    public ChannelType getDownloadType() {
        return this.downloadType;
    }

    public String getCompanionIccid() {
        return companionIccid;
    }

    public void setCompanionIccid(String companionIccid) {
        this.companionIccid = companionIccid;
    }

    public void setCompanionServiceType(NumberType companionServiceType) {
        this.companionServiceType = companionServiceType;
    }

    public void setDownloadType(ChannelType downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * Checks the values in order and logs only the first missing one; TextUtils.isEmpty rejects an
     * empty ICCID string as well as null, though the log text says null in both cases.
     */
    public boolean isValid() {

        if (this.downloadType == null) {
            OdsaLog.d("downloadType is null");
            return false;
        } else if (this.companionServiceType == null) {
            OdsaLog.d("companionServiceType is null");
            return false;
        } else if(TextUtils.isEmpty(companionIccid)){
            OdsaLog.d("companionIccid is null");
            return false;
        } else {
            return true;
        }
    }
}
