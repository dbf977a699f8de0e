/*
 * Drives the OpenID sign-in flow over the RestService given to setRestBase. executeOpenId sends
 * the first request, and the 302 reply to it becomes a web-view result through handleRedirect.
 * requestAccessToken exchanges the authorization code for an access token, and AccessTokenCallback
 * then chains to requestToken, whose TokenCallback sends message 24 with the final token. Every
 * failed call goes through authErrorHandle and shares one retry counter. Errors that are not
 * retried send message 25.
 */
package com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12;

import android.os.Handler;

import com.google.android.gms.internal.wear_companion.HttpMethod;
import com.google.android.gms.internal.wear_companion.WebViewData;
import com.google.android.gms.internal.wear_companion.WebViewDataBuilder;
import com.google.android.gms.internal.wear_companion.AuthBase;
import com.google.android.gms.internal.wear_companion.ServiceResult;
import com.google.android.gms.internal.wear_companion.RequestStatus;
import com.google.android.gms.internal.wear_companion.AccessTokenRequest;
import com.google.android.gms.internal.wear_companion.OpenIdAuthenticator;
import com.google.android.gms.internal.wear_companion.RestBase;
import com.google.android.gms.internal.wear_companion.RestService;
import com.google.android.gms.internal.wear_companion.RestConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdAccessTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response.Characteristic;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response.Parm;

import java.util.HashMap;
import java.util.List;

public class OpenIdServiceV12 extends AuthBase implements OpenIdAuthenticator {

  /**
   * Set only by setRestBase and used for every request and retry. If it is still null, each
   * request method catches the resulting exception and sends message 25.
   */
  protected RestService restBase;

  public OpenIdServiceV12(Handler mainHandler, RestConfig restConfig) {
    super(mainHandler, restConfig);
  }

  /**
   * Walks the characteristics in order, skips any with a null parm list, and returns the value of
   * the first parm named access_token. For example, if the first characteristic has no parms and
   * the second holds access_token=abc, the result is abc. When nothing matches, it throws
   * IllegalArgumentException, which AccessTokenCallback turns into message 25. A null parm name
   * throws NullPointerException, which the callback retries instead.
   */
  final String findAccessToken(List<Characteristic> characteristics) {
    for (Characteristic eachCharacteristic : characteristics) {
      List<Parm> parms = eachCharacteristic.getParms();
      if (parms == null) {
        continue;
      }
      for (Parm eachParm : parms) {
        if (eachParm.getName().equals("access_token")) {
          return eachParm.getValue();
        }
      }
    }
    OdsaLog.d("OpenId Response does not contain the access_token");
    throw new IllegalArgumentException();
  }

  /**
   * These headers go with the redirect to the web view. User-Agent comes from the http.agent
   * system property, which may be null.
   */
  private HashMap<String, String> buildHeaders() {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Accept-Language", "en-us");
    headers.put("User-Agent", System.getProperty("http.agent"));
    return headers;
  }

  // Retries the call until the retry limit is reached, then cancels it and reports failure.
  public void authErrorHandle(Call httpCall, Callback httpCallback, Response httpResponse) {
    // The counter is raised before the check, so the call that reaches the limit is cancelled
    // rather than retried. All three request steps share this one counter, and nothing in this
    // class resets it.
    mAuthRetryCount++;
    OdsaLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);
    if (isAuthRetryMaxCountReached()) {
      httpCall.cancel();
      sendMessageToAuthManager(25);
    } else {
      restBase.retryRequest(httpCall, httpCallback, httpResponse);
    }
  }

  @Override
  public void executeOpenId() {
    OdsaLog.d("SAMSUNG - executeOpenId()");
    Callback requestCb = new OpenIdRequestCallback(this);
    // Any exception thrown while building or enqueuing the request, such as one from getDeviceId,
    // ends the flow with message 25 instead of propagating to the caller.
    try {
      restBase.requestOpenId(OpenIdRequest.make(getDeviceId()), requestCb);
    } catch (Exception e) {
      OdsaLog.d("SAMSUNG - OpenIdRequest is not correct : " + e.getMessage());
      OdsaLog.d(e.getMessage());
      sendMessageToAuthManager(25);
    }
  }

  /**
   * Uses the same search as findAccessToken but looks for the parm named token. It is called for
   * the final step by TokenCallback and OpenIdTokenCallbackV13.
   */
  public String findToken(List<Characteristic> characteristics) {
    for (Characteristic eachCharacteristic : characteristics) {
      List<Parm> parms = eachCharacteristic.getParms();
      if (parms == null) {
        continue;
      }
      for (Parm eachParm : parms) {
        if (eachParm.getName().equals("token")) {
          return eachParm.getValue();
        }
      }
    }
    OdsaLog.d("OpenId Response does not contain the token");
    throw new IllegalArgumentException();
  }

  // Asks the auth manager to open the redirect location in a web view.
  public void handleRedirect(Response<Rcc14Response> httpResponse) {
    // Only the Location header is used; the response body is ignored.
    String mRedirectUrl = httpResponse.headers().get("Location");
    OdsaLog.d("redirectUrl : " + mRedirectUrl);
    WebViewDataBuilder webViewDataBuilder = WebViewData.builder();
    webViewDataBuilder.setMethodType(HttpMethod.GET);
    webViewDataBuilder.setUrl(mRedirectUrl);
    webViewDataBuilder.setHeaders(buildHeaders());
    WebViewData webViewData = webViewDataBuilder.build();
    ServiceResult.Builder sessionBuilder = ServiceResult.builder();
    sessionBuilder.setRequestStatus(RequestStatus.WEB_VIEW_REQUIRED);
    sessionBuilder.setWebViewData(webViewData);

    // Nothing in this class sends another request after a redirect. The flow continues only when
    // requestAccessToken is called.
    sendMessageToAuthManager(21, sessionBuilder.build());
  }

  /**
   * Only the authorization code of the request is sent. AccessTokenCallback handles the reply and chains on to
   * requestToken.
   */
  @Override
  public void requestAccessToken(AccessTokenRequest accessTokenRequest) {
    OdsaLog.d("SAMSUNG v1_12 - requestOpenIdAccessToken()");
    // Each request gets a new callback that holds this service, so the reply can reach
    // findAccessToken and requestToken.
    Callback accessTokenCb = new AccessTokenCallback(this);
    try {
      restBase.requestOpenIdAccessToken(
              OpenIdAccessTokenRequest.make(
                      getDeviceId(), accessTokenRequest.getAuthorizationCode()),
              accessTokenCb);
    } catch (Exception e) {
      OdsaLog.d("SAMSUNG - OpenIdAccessTokenRequest is not correct : " + e.getMessage());
      OdsaLog.d(e.getMessage());
      sendMessageToAuthManager(25);
    }
  }

  @Override
  public void requestToken(String accessToken) {
    OdsaLog.d("SAMSUNG - requestOpenIdToken()");
    Callback tokenCb = new TokenCallback(this);
    try {
      // The access token here is the one AccessTokenCallback found in the previous reply; it is
      // sent together with the device id.
      restBase.requestOpenIdToken(OpenIdTokenRequest.make(getDeviceId(), accessToken), tokenCb);
    } catch (Exception e) {
      OdsaLog.d("SAMSUNG - OpenIdTokenRequest is not correct : " + e.getMessage());
      OdsaLog.d(e.getMessage());
      sendMessageToAuthManager(25);
    }
  }

  /**
   * Any implementation other than RestService throws ClassCastException here.
   */
  @Override
  public void setRestBase(RestBase restBase) {
    this.restBase = (RestService) restBase;
  }
}
