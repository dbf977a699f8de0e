package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** The OAuth 2 device authorization that heads a request list: the device it authorizes. */
public class AuthorizeDeviceMessage extends RequestBase {
    private String deviceId;

    public AuthorizeDeviceMessage(String deviceId) {
        this.messageId = 1;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
