package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The OpenID Connect request that trades an access token for the entitlement token. Every
 * parameter is required.
 */
public class OpenIdTokenRequest extends RequestBase {
    private final String terminal_id;
    private final String access_token;

    private OpenIdTokenRequest(String terminalId, String accessToken) {
        this.terminal_id = terminalId;
        this.access_token = accessToken;
    }

    public static OpenIdTokenRequest make(String terminalId, String accessToken) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(accessToken, "access_token");
        return new OpenIdTokenRequest(terminalId, accessToken);
    }
}
