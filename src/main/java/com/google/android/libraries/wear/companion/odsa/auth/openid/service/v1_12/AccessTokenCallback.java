/*
 * Handles the reply to the access-token request from OpenIdServiceV12.requestAccessToken. On
 * success, the reply's access_token parm is handed to requestToken to start the token step.
 * Connection failures, error codes and null-pointer cases go to authErrorHandle for retry.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

final class AccessTokenCallback implements Callback {
  final OpenIdServiceV12 service;

  AccessTokenCallback(OpenIdServiceV12 service) {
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
      // If no access_token parm exists, findAccessToken throws IllegalArgumentException, which
      // ends the flow with message 25 and no retry. A null body or a null characteristics list
      // throws NullPointerException instead, and that case is retried.
      if (httpResponse.isSuccessful()) {
        String accessToken =
                service.findAccessToken(
                        ((Rcc14Response) httpResponse.body()).getCharacteristics());
        service.requestToken(accessToken);
      } else {
        OdsaLog.d("SAMSUNG - OpenId AccessToken Response fail : " + httpResponse.code());
        service.authErrorHandle(httpCall, this, httpResponse);
      }
    } catch (IllegalArgumentException i) {
      OdsaLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + i.getMessage());
      service.sendMessageToAuthManager(25);
    } catch (NullPointerException e) {
      service.authErrorHandle(httpCall, this, httpResponse);
    }
  }
}
