/*
 * Handles the reply to the first OpenID request sent by executeOpenId. Only a 302 reply moves on:
 * handleRedirect turns its Location into a web-view result. Any other status, 200 included, sends
 * message 25 without retry.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import org.xmlpull.v1.XmlPullParserException;

final class OpenIdRequestCallback implements Callback {

  final OpenIdServiceV12 service;

  OpenIdRequestCallback(OpenIdServiceV12 service) {
    this.service = service;
  }

  @Override
  public final void onFailure(Call httpCall, Throwable throwable) {
    OdsaLog.d("SAMSUNG - OpenId server connection failed");
    // An XML parse error cause is not retried, because repeating the call would get the same
    // unreadable reply. Other connection failures go through authErrorHandle.
    if (throwable.getCause() instanceof XmlPullParserException) {
      service.sendMessageToAuthManager(25);
    } else {
      service.authErrorHandle(httpCall, this, null);
    }
  }

  @Override
  public final void onResponse(Call httpCall, Response httpResponse) {
    try {
      if (httpResponse.code() == 302) {
        service.handleRedirect(httpResponse);
      } else {
        OdsaLog.d("SAMSUNG - OpenIdRequest failed");
        service.sendMessageToAuthManager(25);
      }
    } catch (NullPointerException e) {
      OdsaLog.d("SAMSUNG - OpenId Response is not correct : " + e.getMessage());
      service.authErrorHandle(httpCall, this, httpResponse);
    }
  }
}
