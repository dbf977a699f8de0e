/*
 * Carries device data for one ICCID: a channel, a minimum and maximum version, a status and an
 * error code, stored by the constructor without checks and readable only through getters.
 */
package com.google.android.gms.internal.wear_companion;

public class DeviceInfo3 {
    private String iccid;
    private int channel;
    private int minVersion;
    private int maxVersion;
    private int status;
    private int errorCode;

    /**
     * The last parameter, spelled errorcode, fills the errorCode field that getErrorCode()
     * returns.
     */
    public DeviceInfo3(String iccid, int channel, int minVersion, int maxVersion, int status, int errorcode) {
        this.iccid = iccid;
        this.channel = channel;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.status = status;
        this.errorCode = errorcode;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getChannel() {
        return channel;
    }

    public String getIccid() {
        return iccid;
    }
}
