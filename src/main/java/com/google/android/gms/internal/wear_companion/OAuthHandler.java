/*
 * Declares the OAuth operations: start the web authorization step and exchange an authorization
 * code for tokens.
 */
package com.google.android.gms.internal.wear_companion;

public interface OAuthHandler extends AuthHandlerBase {

  void executeOAuth22();
  void requestToken(String authCode);

}
