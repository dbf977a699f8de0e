/*
 * Mutable holder for an ODSA init request. Each field stays null until its setter is called, and
 * each getter returns the stored object as it is.
 */
package com.google.android.gms.internal.wear_companion;

/** The entitlement server settings and device details of an ODSA init request. */
public class OdsaRequest {
    private EntitlementSpec entitlement;
    private String resultCode;
    private DeviceInfo2 device;

    public EntitlementSpec getEntitlement() {
        return entitlement;
    }

    public void setEntitlement(EntitlementSpec entitlement) {
        this.entitlement = entitlement;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DeviceInfo2 getDevice() {
        return device;
    }

    public void setDevice(DeviceInfo2 device) {
        this.device = device;
    }
}
