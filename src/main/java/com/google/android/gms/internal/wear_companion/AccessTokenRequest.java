/*
 * A mutable holder for an authorization code, a state value and a redirect URI; the no-argument
 * constructor leaves all three null until their setters are called, and each getter returns its
 * field unchanged.
 */
package com.google.android.gms.internal.wear_companion;

public class AccessTokenRequest {

  private String authorizationCode;

  private String state;

  private String redirectUri;

  public AccessTokenRequest() {
  }

  public String getAuthorizationCode() {
    return authorizationCode;
  }

  public String getState() {
    return state;
  }

  public String getRedirectUri() {
    return redirectUri;
  }

  public void setAuthorizationCode(String authorizationCode) {
    this.authorizationCode = authorizationCode;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setRedirectUri(String redirectUri) {
    this.redirectUri = redirectUri;
  }

}
