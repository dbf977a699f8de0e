package com.google.android.gms.internal.wear_companion;

/** The entitlement server's error for the last request: the API it came from, its code and text. */
public class ErrorInfo {
    private String apiName;
    private String errorCode;
    private String errorString;

    public String getApiName() {
        return apiName;
    }

    public void setOperation(String apiName) {
        this.apiName = apiName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setMessage(String errorString) {
        this.errorString = errorString;
    }
}
