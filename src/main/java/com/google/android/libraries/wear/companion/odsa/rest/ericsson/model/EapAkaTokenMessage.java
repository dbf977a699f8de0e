package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * The EAP-AKA token message that heads a request list once EAP-AKA succeeded: the token the server
 * gave, with the device and subscriber it was given for. It is stored as JSON and read back.
 */
public class EapAkaTokenMessage extends RequestBase {
    private String token;
    private String deviceId;
    private String imsi;

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImsi() {
        return imsi;
    }
}
