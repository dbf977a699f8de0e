package com.google.android.gms.internal.wear_companion;

/**
 * One companion device entry of an entitlement server's configuration: the profile's ICCID, its
 * service status (1 activated, 2 activating, 3 deactivated, 4 deactivated without reuse) and the
 * status of each companion feature (1 supported, 0 not supported).
 */
public class CompanionDeviceInfo {
    private final String iccid;
    private final int serviceStatus;
    private final int callForkStatus;
    private final int msgSyncStatus;
    private final int logSyncStatus;
    private final int callFwdSupplStatus;

    public CompanionDeviceInfo(String iccid, int serviceStatus, int callForkStatus, int msgSyncStatus,
            int logSyncStatus, int callFwdSupplStatus) {
        this.iccid = iccid;
        this.serviceStatus = serviceStatus;
        this.callForkStatus = callForkStatus;
        this.msgSyncStatus = msgSyncStatus;
        this.logSyncStatus = logSyncStatus;
        this.callFwdSupplStatus = callFwdSupplStatus;
    }

    public String getIccid() {
        return iccid;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public int getCallForkStatus() {
        return callForkStatus;
    }

    public int getMsgSyncStatus() {
        return msgSyncStatus;
    }

    public int getLogSyncStatus() {
        return logSyncStatus;
    }

    public int getCallFwdSupplStatus() {
        return callFwdSupplStatus;
    }
}
