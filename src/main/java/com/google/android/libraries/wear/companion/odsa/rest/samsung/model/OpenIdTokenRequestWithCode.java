package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The OpenID Connect token request with the authorization code, its state and redirect URI. Every
 * parameter is required.
 */
public class OpenIdTokenRequestWithCode extends RequestBase {
    private final String state;
    private final String code;
    private final String redirect_uri;

    private OpenIdTokenRequestWithCode(String state, String code, String redirectUri) {
        this.state = state;
        this.code = code;
        this.redirect_uri = redirectUri;
    }

    public static OpenIdTokenRequestWithCode make(String state, String code, String redirectUri) throws IllegalArgumentException {
        require(state, "state");
        require(code, "code");
        require(redirectUri, "redirect_uri");
        return new OpenIdTokenRequestWithCode(state, code, redirectUri);
    }
}
