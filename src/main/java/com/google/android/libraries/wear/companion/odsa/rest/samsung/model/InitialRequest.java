package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The first EAP-AKA request: the terminal and its identity (EAP_ID), answered with the server's
 * challenge. Every parameter is required.
 */
public class InitialRequest extends RequestBase {
    private final String terminal_id;
    private final String EAP_ID;

    private InitialRequest(String terminalId, String eapId) {
        this.terminal_id = terminalId;
        this.EAP_ID = eapId;
    }

    public static InitialRequest make(String terminalId, String eapId) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(eapId, "EAP_ID");
        return new InitialRequest(terminalId, eapId);
    }
}
