/*
 * Handles the reply to the token request from requestToken, the last step of the v1_12 flow. On
 * success, the token parm is sent to the auth manager as message 24. A reply without a token sends
 * message 25. Connection failures, other error codes and null-pointer cases go to authErrorHandle
 * for retry.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

final class TokenCallback implements Callback {
  final OpenIdServiceV12 service;

  TokenCallback(OpenIdServiceV12 service) {
    this.service = service;
  }

  @Override
  public final void onFailure(Call httpCall, Throwable throwable) {
    OdsaLog.d("SAMSUNG - OpenId server connection failed");
    service.authErrorHandle(httpCall, this, null);
  }

  @Override
  public final void onResponse(Call httpCall, Response httpResponse) {
    try {
      if (httpResponse.isSuccessful()) {
        String token =
            service.findToken(((Rcc14Response) httpResponse.body()).getCharacteristics());
        service.sendMessageToAuthManager(24, token);
      } else {
        // A 302 falls outside retrofit's 200–299 success range, so it must be caught here in the
        // failure branch. It restarts the web-view step through handleRedirect.
        if (httpResponse.code() == 302) {
          service.handleRedirect(httpResponse);
        } else {
          OdsaLog.d("SAMSUNG - OpenId Token Response fail : " + httpResponse.code());
          service.authErrorHandle(httpCall, this, httpResponse);
        }
      }
    } catch (IllegalArgumentException i) {
      OdsaLog.d("SAMSUNG - OpenId Token Response is not correct : " + i.getMessage());
      service.sendMessageToAuthManager(25);
    } catch (NullPointerException e) {
      OdsaLog.e("Failed to parse Rcc14Response via Gson : " + httpResponse.toString());
      service.authErrorHandle(httpCall, this, httpResponse);
    }
  }
}
