/*
 * Declares the OpenID operations: start the flow, exchange a code, and request an access token.
 */
package com.google.android.gms.internal.wear_companion;

public interface OpenIdAuthenticator extends AuthHandlerBase {

  void executeOpenId();
  void requestToken(String code);
  void requestAccessToken(AccessTokenRequest accessTokenRequest);

}
