/*
 * Built only through make, which passes each argument to require in the order terminal_id,
 * subscriber_id, imsi before the private constructor stores them. A require that throws stops
 * construction there, and the stored fields are final.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

/**
 * The second cellular network request: the terminal, the subscriber and the IMSI. Every parameter
 * is required.
 */
public class CnbSecondRequest extends RequestBase {
    private final String terminal_id;
    private final String subscriber_id;
    private final String imsi;

    private CnbSecondRequest(String terminalId, String subscriberId, String imsi) {
        this.terminal_id = terminalId;
        this.subscriber_id = subscriberId;
        this.imsi = imsi;
    }

    public static CnbSecondRequest make(String terminalId, String subscriberId, String imsi) throws IllegalArgumentException {
        require(terminalId, "terminal_id");
        require(subscriberId, "subscriber_id");
        require(imsi, "imsi");
        return new CnbSecondRequest(terminalId, subscriberId, imsi);
    }
}
