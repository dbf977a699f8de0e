package com.google.android.libraries.wear.companion.odsa.auth.smsotp.model;

import lombok.Data;

/** What the SMS OTP authentication brings back: the entitlement token. */
@Data
public class SmsOtpResult {

    private String token;
}
