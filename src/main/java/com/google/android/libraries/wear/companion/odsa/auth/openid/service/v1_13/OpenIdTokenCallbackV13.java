/*
 * Handles the reply to the v1_13 code-exchange request, which ends the flow. On success, findToken
 * pulls the token parm and it is sent to the auth manager as message 24. A 302 reply goes back to
 * handleRedirect for another web-view step. A reply without the token, or a failure caused by an
 * XML parse error, sends message 25. Other connection failures, error codes and null-pointer cases
 * are retried through authErrorHandle until the shared limit is reached.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_13;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import org.xmlpull.v1.XmlPullParserException;

final class OpenIdTokenCallbackV13 implements Callback {
    final OpenIdServiceV13 service;

    OpenIdTokenCallbackV13(OpenIdServiceV13 service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Call httpCall, Throwable throwable) {
        OdsaLog.d("SAMSUNG - OpenId server connection failed");
        // Only the immediate cause is checked, so a parse error wrapped more deeply is retried
        // like a network failure.
        if (throwable.getCause() instanceof XmlPullParserException) {
            service.sendMessageToAuthManager(25);
        } else {
            service.authErrorHandle(httpCall, this, null);
        }
    }

    @Override
    public final void onResponse(Call httpCall, Response httpResponse) {
        try {
            if (httpResponse.isSuccessful()) {
                String token =
                        service.findToken(((Rcc14Response) httpResponse.body()).getCharacteristics());
                service.sendMessageToAuthManager(24, token);
            } else {
                if (httpResponse.code() == 302) {
                    service.handleRedirect(httpResponse);
                } else {
                    OdsaLog.d("SAMSUNG - OpenId AccessToken Response fail : " + httpResponse.code());
                    service.authErrorHandle(httpCall, this, httpResponse);
                }
            }
        } catch (IllegalArgumentException i) {
            OdsaLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + i.getMessage());
            service.sendMessageToAuthManager(25);
        } catch (NullPointerException e) {
            OdsaLog.e("Failed to parse Rcc14Response via Gson : " + httpResponse.toString());
            service.authErrorHandle(httpCall, this, httpResponse);
        }
    }
}
