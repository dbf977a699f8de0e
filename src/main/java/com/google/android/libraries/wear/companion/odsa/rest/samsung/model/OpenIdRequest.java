package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The OpenID Connect start request: the server answers with the authorization page. Every
 * parameter is required.
 */
public class OpenIdRequest extends RequestBase {
    private final String terminal_id;

    private OpenIdRequest(String terminalId) {
        this.terminal_id = terminalId;
    }

    public static OpenIdRequest make(String terminalId) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        return new OpenIdRequest(terminalId);
    }
}
