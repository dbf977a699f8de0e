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

    /**
     * Adds a code to this error's codes, in the order they came (the HTTP status, then each
     * reply's own code); a null code marks a reply with no matching message.
     */
    public void addCode(String code) {
        this.errorCode = errorCode == null ? String.valueOf(code) : errorCode + "," + code;
    }
}
