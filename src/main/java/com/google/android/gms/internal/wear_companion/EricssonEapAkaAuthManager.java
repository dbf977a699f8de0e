/*
 * Runs an EAP-AKA exchange through a REST client. initialAuthN sends the first request with the
 * device ID and IMSI, and eapPayloadAuthN sends the EAP response that follows. Every failure path
 * shown reports message 13 through the base class. setRestBase must be called before either
 * request method, because restClient starts unset.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Build;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.EapAkaTokenMessage;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.EapPayldRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.EapPayldResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.InitialRequest;

public class EricssonEapAkaAuthManager extends EapAkaAuthManagerBase {

  private RestClient restClient;

  public EricssonEapAkaAuthManager(Handler odsaHandlerReference, RestConfig restConfig) {
    super(odsaHandlerReference, restConfig);
  }

  /**
   * EAP-AKA is chosen only when the manufacturer string is exactly "samsung", compared
   * case-sensitively. Every other device uses OAuth2.
   */
  final AuthMethod selectAuthMethod() {
    return Build.MANUFACTURER.equals("samsung") ? AuthMethod.EAP_AKA : AuthMethod.OAUTH2;
  }

  final String toEapAkaTokenJson(EapPayldResponse response, String deviceId, String imsi) {
    return new JsonSerializer()
        .toJson(new EapAkaTokenMessage(response, deviceId, imsi));
  }

  /**
   * Each call raises the shared retry counter. Once the base class reports the maximum, the
   * request is cancelled and 13 is sent instead of a retry.
   */
  final void handleAuthErrorRetry(
      retrofit2.Call request, retrofit2.Callback callback, retrofit2.Response response) {
    this.mAuthRetryCount++;
    OdsaLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);
    if (isAuthRetryMaxCountReached()) {
      request.cancel();
      super.sendMessageToAuthManager(13);
    } else {
      restClient.retryRequest(request, callback, response);
    }
  }

  @Override
  public void eapPayloadAuthN(int slot, String eapResponse) {
    EapPayloadCallback showScreenCallback = new EapPayloadCallback(this);
    final String str;

    try {
      // When EAP-AKA is enabled the response is forwarded unchanged. Otherwise the telephony
      // wrapper transforms it first.
      if (SessionManager.getSessionState().isEapAkaEnabled()) {
        str = eapResponse;
      } else {
        str = mTelephonyManagerWrapper.transformEapResponse(eapResponse);
        OdsaLog.d("EAP Response: " + str);
      }

      EapPayldRequest request = EapPayldRequest
          .make(2, getDeviceId(), mTelephonyManagerWrapper.getImsi(), str);
      restClient.sendEapPayload(request, showScreenCallback);
    } catch (EapAkaRetryException e) {
      retryEapAkaWithUsim(slot, eapResponse);
    } catch (Exception e) {
      OdsaLog.d("Ericsson - EapPayldRequest is not correct : " + e.getMessage());
      super.sendMessageToAuthManager(13);
    }
  }

  @Override
  public void initialAuthN() {
    InitialAuthCallback initialAuthCallback = new InitialAuthCallback(this);

    try {
      InitialRequest request = InitialRequest
          .make(1, getDeviceId(), mTelephonyManagerWrapper.getImsi());
      restClient.sendInitialRequest(request, initialAuthCallback);
    } catch (Exception e) {
      OdsaLog.d("Ericsson - InitialRequest is not correct : " + e.getMessage());
      super.sendMessageToAuthManager(13);
    }
  }

  @Override
  public void setRestBase(RestBase restClient) {
    this.restClient = (RestClient) restClient;
  }
}
