package com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview;

/** The JavaScript bridge a TS.43 v6 carrier web page calls. */
public interface Ts43V6JsInterface {
    void SelectionCompleted(String first, String second);

    void deleteToken();

    void dismissFlow();

    void finishFlow();

    void finishFlow(int code);

    void profileReadyWithActivationCode(String activationCode);

    void profileReadyWithDefaultSmdp(String smdpAddress, String extraInfo);
}
