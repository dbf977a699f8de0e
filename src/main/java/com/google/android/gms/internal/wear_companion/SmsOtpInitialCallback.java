/*
 * Handles the reply to the first SMS code request for one SmsOtpFlow. A successful status sends
 * message 53 with a code-required status, and 403 sends message 51 with an MSISDN error status.
 * Other statuses and connection failures are retried through handleAuthError, except XML parse
 * failures, which end with message 56.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import org.xmlpull.v1.XmlPullParserException;

final class SmsOtpInitialCallback implements retrofit2.Callback {
    final SmsOtpFlow flow;

    SmsOtpInitialCallback(SmsOtpFlow owner) {
        this.flow = owner;
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        OdsaLog.d("SAMSUNG - SMS OTP server connection failed");
        // Only a throwable whose cause is an XmlPullParserException skips retrying; any other,
        // including one with no cause, is retried.
        if (t.getCause() instanceof XmlPullParserException) {
            this.flow.sendMessageToAuthManager(56);
        } else {
            this.flow.handleAuthError(call, this, null);
        }
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        try {
            if (response.isSuccessful()) {
                OdsaLog.d("SAMSUNG - SMS OTP Initial Request success");
                ServiceResult result = ServiceResult.builder()
                        .setRequestStatus(RequestStatus.SMS_OTP_CODE_REQUIRED).build();
                this.flow.sendMessageToAuthManager(53, result);
            } else if (response.code() == 403) {
                ServiceResult result =
                        ServiceResult.builder().setRequestStatus(
                                RequestStatus.SMS_OTP_MSISDN_ERROR).build();
                this.flow.sendMessageToAuthManager(51, result);
            } else {
                OdsaLog.d("SAMSUNG - SMS OTP Initial response failed : " + response.code());
                this.flow.handleAuthError(call, this, response);
            }
        } catch (NullPointerException e) {
            OdsaLog.d("SAMSUNG - SMS OTP Initial response is not correct : " + e.getMessage());
            this.flow.handleAuthError(call, this, response);
        }
    }
}
