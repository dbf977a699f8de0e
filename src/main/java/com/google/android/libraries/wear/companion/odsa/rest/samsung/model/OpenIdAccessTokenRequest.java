package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The OpenID Connect request that hands the authorization code to the server. Every parameter is
 * required.
 */
public class OpenIdAccessTokenRequest extends RequestBase {
    private final String terminal_id;
    private final String code;

    private OpenIdAccessTokenRequest(String terminalId, String code) {
        this.terminal_id = terminalId;
        this.code = code;
    }

    public static OpenIdAccessTokenRequest make(String terminalId, String code) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(code, "code");
        return new OpenIdAccessTokenRequest(terminalId, code);
    }
}
