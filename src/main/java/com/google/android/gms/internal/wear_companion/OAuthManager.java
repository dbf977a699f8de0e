/*
 * Runs the OAuth2 authorization-code flow using app metadata stored as JSON in TokenStore.
 * executeOAuth22 sends message 31 with web view data for a GET of the carrier portal URL.
 * requestToken then sends the code, client ID and secret through the REST client, whose
 * OAuthCallback reports 33 or 34. Any exception while preparing either step is reported as 34.
 * setRestBase must be called before requestToken.
 */
package com.google.android.gms.internal.wear_companion;

import android.net.Uri;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.auth.oauth2.model.AppMetaData;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.AuthorizeDeviceMessage;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.OAuthTokenRequest;

import java.util.HashMap;
import java.util.Map;

public class OAuthManager extends AuthBase implements OAuthHandler {

  private RestClient restClient;

  public OAuthManager(Handler odsaHandlerReference, RestConfig restConfig) {
    super(odsaHandlerReference, restConfig);
  }

  /**
   * The metadata is parsed again on every call, not cached.
   */
  private AppMetaData getAppMetaData() {
    return (AppMetaData) new JsonSerializer()
        .fromJson(TokenStore.getAppMetaDataJson(), AppMetaData.class);
  }

  final String buildAuthorizeDeviceJson(String deviceId) {
    return new JsonSerializer()
        .toJson(new AuthorizeDeviceMessage(deviceId));
  }

  /**
   * Builds portal?key=value&... with each value percent-encoded by Uri.encode. The keys come from
   * a HashMap, so their order is not fixed; for example, scope "a b" appears as scope=a%20b
   * somewhere among the four pairs.
   */
  private String buildAuthorizationUrl() {
    Map<String, String> params = new HashMap<>();
    final AppMetaData amd = getAppMetaData();

    params.put("response_type", "code");
    params.put("client_id", amd.getClientId());
    params.put("redirect_uri", amd.getRedirectUri());
    params.put("scope", amd.getScope());

    final String authEndPoint = amd.getCarrierAuthenticationPortal();

    StringBuilder urlSb = new StringBuilder(authEndPoint);
    urlSb.append("?");
    for (Map.Entry<String, String> entry : params.entrySet()) {
      urlSb.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
    }
    // remove last '&' character
    urlSb.deleteCharAt(urlSb.lastIndexOf("&"));

    OdsaLog.d("url : " + urlSb.toString());
    return urlSb.toString();
  }

  /**
   * User-Agent comes from the http.agent system property. If that property is unset, the map holds
   * a null value.
   */
  private HashMap<String, String> buildAuthHeaders() {
    HashMap<String, String> result = new HashMap<>();
    result.put("Accept-Language", "en-us");
    result.put("User-Agent", System.getProperty("http.agent"));
    return result;
  }

  @Override
  public void setRestBase(RestBase restClient) {
    this.restClient = (RestClient) restClient;
  }

  @Override
  public void executeOAuth22() {
    OdsaLog.d("Ericsson - executeOAuth2()");
    try {
      OAuth2WebSession.OAuth2WebSessionBuilder builder = OAuth2WebSession.builder();
      // The session carries only a failure reason and web view data; no token is fetched at this
      // step.
      builder.setFailureReason(FailureReason.WEB_VIEW_REQUIRED);

      WebViewData.WebViewDataBuilder builder2 = WebViewData.builder();
      builder2.setMethodType(HttpMethod.GET);
      builder2.setUrl(buildAuthorizationUrl());
      builder2.setHeaders(buildAuthHeaders());

      WebViewData webViewData = builder2.build();

      builder.setWebViewData(webViewData);
      OAuth2WebSession webSession = builder.build();

      super.sendMessageToAuthManager(31, webSession);
    } catch (Exception e) {
      OdsaLog.d(e.getMessage());
      super.sendMessageToAuthManager(34);
    }

  }

  @Override
  public void requestToken(String authCode) {
    OdsaLog.d("Ericsson - requestToken");

    OAuthCallback oauthCallback = new OAuthCallback(this);

    try {
      final AppMetaData amd = getAppMetaData();
      final String clientId = amd.getClientId();
      OAuthTokenRequest request = OAuthTokenRequest
          .make(authCode, amd.getRedirectUri(), clientId);
      restClient.sendOAuthTokenRequest(request, oauthCallback, amd.getClientId(),
          amd.getClientSecret());
    } catch (Exception e) {
      OdsaLog.d(e.getMessage());
      super.sendMessageToAuthManager(34);
    }

  }

}
