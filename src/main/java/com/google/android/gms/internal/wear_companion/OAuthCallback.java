/*
 * Turns the OAuth token endpoint's answer into an OAuth2Result for OAuthManager. It sends 33 with
 * the result on success and 34 on every failure path.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.auth.oauth2.model.OAuth2Result;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.OAuthTokenResponse;

final class OAuthCallback implements retrofit2.Callback {

  final OAuthManager oauthManager;

  OAuthCallback(OAuthManager oauthManager) {
    this.oauthManager = oauthManager;
  }

  @Override
  public final void onFailure(retrofit2.Call request, Throwable t) {
    OdsaLog.d("Ericsson OAuth server connection failed");
    oauthManager.sendMessageToAuthManager(34);
  }

  @Override
  public final void onResponse(retrofit2.Call request, retrofit2.Response response) {
    String resultData;

    try {
      final OAuthTokenResponse body;
      if (response.isSuccessful()) {
        OAuth2Result.OAuth2ResultBuilder builder = OAuth2Result.builder();
        // A null body throws here and is caught below as 34.
        builder.accessToken((body = (OAuthTokenResponse) response.body()).getAccessToken());
        // expires_in is passed as a string to the manager, which computes the validity from it.
        builder.validity(oauthManager.getValidTime(String.valueOf(body.getExpiresIn())));
        builder.refreshToken(body.getRefreshToken());
        // The token message is authorize-device JSON built only from the device ID, not from the
        // token response.
        resultData = oauthManager.buildAuthorizeDeviceJson(oauthManager.getDeviceId());
        builder.tokenMessage(resultData);
        final OAuth2Result callbackResult = builder.build();
        oauthManager.sendMessageToAuthManager(33, callbackResult);
      } else {
        // Non-2xx statuses are not retried, unlike IP authentication.
        OdsaLog.d("Ericsson - OAuth Token Response fail : " + response.code());
        oauthManager.sendMessageToAuthManager(34);
      }
    } catch (Exception e) {
      OdsaLog.d("Ericsson - OAuth Token Response is not correct : " + e.getMessage());
      oauthManager.sendMessageToAuthManager(34);
    }
  }

}
