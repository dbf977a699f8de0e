// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): an account to move to the other device.
package com.google.android.gms.smartdevice.d2d;

public final class BootstrapAccount {
    private final String name;
    private final String type;

    public BootstrapAccount(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /** Only the transfer host knows an account's parent or management; these accounts have neither. */
    public String getParentId() {
        return null;
    }

    public boolean isManaged() {
        return false;
    }
}
