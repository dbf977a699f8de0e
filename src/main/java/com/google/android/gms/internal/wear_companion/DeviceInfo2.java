package com.google.android.gms.internal.wear_companion;

/** The device and carrier details an ODSA init request sends, as the carrier config gives them. */
public class DeviceInfo2 {
    private String deviceInfo;
    private String carrierInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCarrierInfo() {
        return carrierInfo;
    }

    public void setCarrierInfo(String carrierInfo) {
        this.carrierInfo = carrierInfo;
    }
}
