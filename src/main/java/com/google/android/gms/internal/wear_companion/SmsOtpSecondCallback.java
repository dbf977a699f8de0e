/*
 * Handles the reply to the second SMS code request. On success the body is read as Rcc14Response
 * and the parsed token is sent as message 55. Status 511 sends message 53 with a code-error
 * status, and other statuses and connection failures are retried through handleAuthError.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

final class SmsOtpSecondCallback implements retrofit2.Callback {
    final SmsOtpFlow flow;

    SmsOtpSecondCallback(SmsOtpFlow owner) {
        this.flow = owner;
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        OdsaLog.d("SAMSUNG - SMS OTP server connection failed");
        this.flow.handleAuthError(call, this, null);
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        try {
            if (response.isSuccessful()) {
                // A null body or null characteristics list throws NullPointerException here or in
                // parseToken, which leads to the retry path below.
                Rcc14Response rcc14Response = (Rcc14Response) response.body();
                this.flow.sendMessageToAuthManager(55,
                        this.flow.parseToken(rcc14Response.getCharacteristics()));
            } else if (response.code() == 511) {
                OdsaLog.d("SAMSUNG - SMS OTP secondRequest failed : " + response.code());
                ServiceResult result =
                        ServiceResult.builder().setRequestStatus(
                                RequestStatus.SMS_OTP_CODE_ERROR).build();
                this.flow.sendMessageToAuthManager(53, result);
            } else {
                OdsaLog.d(
                        "SAMSUNG - SMS OTP Second response failed : " + response.code());
                this.flow.handleAuthError(call, this, response);
            }
        } catch (IllegalArgumentException e) {
            OdsaLog.d("SAMSUNG - SMS OTP Second response is not correct : " + e.getMessage());
            this.flow.sendMessageToAuthManager(56);
        } catch (NullPointerException e) {
            this.flow.handleAuthError(call, this, response);
        }
    }
}
