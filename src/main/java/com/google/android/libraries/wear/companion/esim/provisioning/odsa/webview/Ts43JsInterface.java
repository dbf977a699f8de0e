package com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview;

/** The JavaScript bridge a TS.43 carrier web page calls. */
public interface Ts43JsInterface {
    void finish(int code);

    void finishWithError(String error);

    void profileAvailableWithActivationCode(String activationCode);

    void profileAvailableWithDefaultSmdp(String smdpAddress, String extraInfo);

    void userAbort();
}
