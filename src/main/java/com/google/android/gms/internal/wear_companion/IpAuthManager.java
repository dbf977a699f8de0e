/*
 * Runs IP authentication. executeIpAuth2 builds a request from the device ID and sends it with an
 * IpAuthCallback, which reports back through buildIpAuthTokenJson and handleIpAuthError. Retry
 * policy and cancellation are passed to a separate session helper, while handleIpAuthError uses
 * the retry counter from the base class.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.IpAuthRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.IpAuthResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.IpAuthTokenMessage;

public class IpAuthManager extends AuthBase implements IpAuthHandler {

  private IpAuthSessionHelper ipAuthSessionHelper;
  private RestClient restClient;

  public IpAuthManager(Context context, Handler odsaHandlerReference, RestConfig restConfig) {
    super(odsaHandlerReference, restConfig);
    ipAuthSessionHelper = new IpAuthSessionHelper(context, odsaHandlerReference, restConfig);
  }

  final String buildIpAuthTokenJson(IpAuthResponse response, String deviceId) {
    return new JsonSerializer()
        .toJson(new IpAuthTokenMessage(response, deviceId));
  }

  /**
   * Called by the callback on failure. It raises the base-class counter, then either cancels and
   * reports 62 once the maximum is reached, or asks the REST client to retry the same call.
   */
  final void handleIpAuthError(retrofit2.Call request, retrofit2.Callback callback,
      retrofit2.Response response) {
    this.mAuthRetryCount++;
    OdsaLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);
    if (isAuthRetryMaxCountReached()) {
      request.cancel();
      super.sendMessageToAuthManager(62);
    } else {
      restClient.retryRequest(request, callback, response);
    }
  }

  @Override
  public void setRestBase(RestBase restClient) {
    // Must be set before executeIpAuth2. The cast throws ClassCastException for any RestBase that
    // is not a RestClient.
    this.restClient = (RestClient) restClient;
  }

  @Override
  public void executeIpAuth2() {
    OdsaLog.d("Ericsson - executeIpAuth()");

    IpAuthCallback ipAuthCallback = new IpAuthCallback(this);

    try {
      IpAuthRequest request = IpAuthRequest.make(1, getDeviceId());
      restClient.sendIpAuthRequest(request, ipAuthCallback);
    } catch (Exception e) {
      OdsaLog.d("Ericsson - InitialRequest is not correct : " + e.getMessage());
      super.sendMessageToAuthManager(62);
    }
  }

  @Override
  public void setRetryPolicy(int maxRetries, int initialInterval, int maxInterval) {
    ipAuthSessionHelper.setRetryPolicy(maxRetries, initialInterval, maxInterval);
  }

  @Override
  public void cancelAuth() {
    ipAuthSessionHelper.cancelAuth();
  }

}
