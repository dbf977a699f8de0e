package com.google.android.gms.internal.wear_companion;

/** The factory reset protection messages' paths (chosen in this build). */
public enum FrpMessagePath {
    STATUS_REQUEST("/setup/frp/status_request"),
    STATUS_UPDATE("/setup/frp/status"),
    UNLOCK_REQUEST("/setup/frp/unlock");

    private final String path;

    FrpMessagePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
