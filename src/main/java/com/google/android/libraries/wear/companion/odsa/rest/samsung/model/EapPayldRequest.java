package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The second EAP-AKA request: the terminal's EAP-Response to the challenge (EAP_payld), answered
 * with the entitlement token. Every parameter is required.
 */
public class EapPayldRequest extends RequestBase {
    private final String terminal_id;
    private final String EAP_payld;

    private EapPayldRequest(String terminalId, String eapPayld) {
        this.terminal_id = terminalId;
        this.EAP_payld = eapPayld;
    }

    public static EapPayldRequest make(String terminalId, String eapPayld) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(eapPayld, "EAP_payld");
        return new EapPayldRequest(terminalId, eapPayld);
    }
}
