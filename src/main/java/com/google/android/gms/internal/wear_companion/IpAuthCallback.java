/*
 * Handles the result of an IP authentication request for IpAuthManager. On success it sends 61
 * with token JSON; otherwise it triggers a retry or sends failure 62.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.IpAuthResponse;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

final class IpAuthCallback implements retrofit2.Callback {

  final IpAuthManager ipAuthManager;

  IpAuthCallback(IpAuthManager ipAuthManager) {
    this.ipAuthManager = ipAuthManager;
  }

  @Override
  public final void onFailure(retrofit2.Call request, Throwable t) {
    OdsaLog.d("Ericsson IP Auth server connection failed");
    // A failure caused by XML parsing ends at once with 62. Other failures, such as connection
    // errors, go through the manager's retry count.
    if (t.getCause() instanceof XmlPullParserException) {
      ipAuthManager.sendMessageToAuthManager(62);
    } else {
      ipAuthManager.handleIpAuthError(request, this, null);
    }
  }

  @Override
  public final void onResponse(retrofit2.Call request, retrofit2.Response response) {
    try {
      // Success needs an HTTP 2xx status and a first list element with response code 1000. An
      // empty or null body throws and is caught below as 62.
      if (!response.isSuccessful()
          || !(((IpAuthResponse) ((List) response.body()).get(0)).getResponseCode() == 1000)) {
        OdsaLog.d("Ericsson - IP Auth Response is not successful : " + (response.isSuccessful() ? String.valueOf(((IpAuthResponse) ((List) response.body()).get(0)).getResponseCode()) : "HTTP error status"));
        ipAuthManager.handleIpAuthError(request, this, response);
      } else {
        final IpAuthResponse responseBody = ((List<IpAuthResponse>) response.body()).get(0);
        String resultData = ipAuthManager
            .buildIpAuthTokenJson(responseBody, ipAuthManager.getDeviceId());
        ipAuthManager.sendMessageToAuthManager(61, resultData);
      }
    } catch (Exception e) {
      OdsaLog.d("Ericsson - IP Auth Response is not correct : " + e.getMessage());
      ipAuthManager.sendMessageToAuthManager(62);
    }
  }
}
