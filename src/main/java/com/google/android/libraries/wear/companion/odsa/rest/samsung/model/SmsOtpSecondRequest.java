package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The second SMS OTP request: the one-time password message the phone received. Every parameter is
 * required.
 */
public class SmsOtpSecondRequest extends RequestBase {
    private final String terminal_id;
    private final String sms_otp;

    private SmsOtpSecondRequest(String terminalId, String smsOtp) {
        this.terminal_id = terminalId;
        this.sms_otp = smsOtp;
    }

    public static SmsOtpSecondRequest make(String terminalId, String smsOtp) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(smsOtp, "sms_otp");
        return new SmsOtpSecondRequest(terminalId, smsOtp);
    }
}
