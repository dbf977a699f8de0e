/*
 * Replaces only the access-token step of the v1_12 flow. The authorization code goes out through
 * requestOpenIdTokenWithCode, and OpenIdTokenCallbackV13 reads the final token straight from that
 * reply, so v1_12's separate requestToken step is skipped. executeOpenId, handleRedirect,
 * findToken and the retry handling are inherited unchanged.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_13;

import android.os.Handler;

import com.google.android.gms.internal.wear_companion.AccessTokenRequest;
import com.google.android.gms.internal.wear_companion.RestConfig;
import retrofit2.Callback;
import com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12.OpenIdServiceV12;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdTokenRequestWithCode;

public class OpenIdServiceV13 extends OpenIdServiceV12 {
    public OpenIdServiceV13(Handler mainHandler, RestConfig restConfig) {
        super(mainHandler, restConfig);
    }

    @Override
    public void requestAccessToken(AccessTokenRequest accessTokenRequest) {
        OdsaLog.d("SAMSUNG v1_13 - requestOpenIdAccessToken()");
        // AccessTokenCallback would look for access_token and call requestToken. This callback
        // reads the token parm directly instead.
        Callback accessTokenCb = new OpenIdTokenCallbackV13(this);
        try {
            // Unlike v1_12, this request uses the state, the authorization code and the redirect URI, not only
            // the authorization code.
            restBase.requestOpenIdTokenWithCode(OpenIdTokenRequestWithCode.make(accessTokenRequest.getState(), accessTokenRequest.getAuthorizationCode(), accessTokenRequest.getRedirectUri()), accessTokenCb);
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - asyncOpenIdTokenRequestWithCode is not correct : " + e.getMessage());
            OdsaLog.d(e.getMessage());
            sendMessageToAuthManager(25);
        }
    }
}
