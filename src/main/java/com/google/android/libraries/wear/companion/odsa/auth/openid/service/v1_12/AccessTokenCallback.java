package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12;

import com.google.android.gms.internal.wear_companion.zzikc;
import com.google.android.gms.internal.wear_companion.zzikf;
import com.google.android.gms.internal.wear_companion.zzimn;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

/**
 * Handles the access-token reply. On success, it starts the token request with the access token it
 * found.
 */
final class AccessTokenCallback implements zzikf {
  final OpenIdServiceV12 service;

  AccessTokenCallback(OpenIdServiceV12 service) {
    this.service = service;
  }

  @Override
  public final void zza(zzikc httpCall, Throwable throwable) {
    OdsaLog.d("SAMSUNG - OpenId server connection failed");
    service.authErrorHandle(httpCall, this, null);
  }

  @Override
  public final void zzb(zzikc httpCall, zzimn httpResponse) {
    try {
      // Responses that are not successful are retried until the retry limit is reached.
      if (httpResponse.zzh()) {
        String accessToken =
                service.findAccessToken(
                        ((Rcc14Response) httpResponse.zzb()).getCharacteristics());
        service.requestToken(accessToken);
      } else {
        OdsaLog.d("SAMSUNG - OpenId AccessToken Response fail : " + httpResponse.zza());
        service.authErrorHandle(httpCall, this, httpResponse);
      }
    } catch (IllegalArgumentException i) {
      // A reply with no "access_token" parm is final.
      OdsaLog.d("SAMSUNG - OpenId AccessToken Response is not correct : " + i.getMessage());
      service.sendMessageToAuthManager(25);
    } catch (NullPointerException e) {
      // A missing body or characteristics list ends up here and is retried.
      service.authErrorHandle(httpCall, this, httpResponse);
    }
  }
}
