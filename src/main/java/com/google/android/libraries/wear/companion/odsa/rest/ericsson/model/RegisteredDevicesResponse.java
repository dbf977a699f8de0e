/*
 * Carries the account's device list. The no-argument constructor leaves it null, and the list
 * constructor sets it while leaving messageId and responseCode at zero.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** The server's reply to registeredDevices (message 1232): the account's devices. */
public class RegisteredDevicesResponse extends ResponseBase {
    private List<DeviceInstance> deviceInfos;

    public RegisteredDevicesResponse() {
    }

    public RegisteredDevicesResponse(List<DeviceInstance> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    public List<DeviceInstance> getDeviceInfos() {
        return deviceInfos;
    }
}
