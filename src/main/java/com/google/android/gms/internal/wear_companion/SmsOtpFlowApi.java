/*
 * Entry points of the SMS code flow: requestSmsOtp, then the initial and second requests.
 */
package com.google.android.gms.internal.wear_companion;

public interface SmsOtpFlowApi extends AuthHandlerBase {
    void requestSmsOtp();

    void startInitialRequest(String nai);

    void startSecondRequest(String smsOtpReceiverMsg);
}
