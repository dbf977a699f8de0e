package uk;

import com.torsazo.setup.R;

/**
 * The strings of the terms-of-service step's Bluetooth and location checks under the names it
 * reads (resource ids from R).
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int allow = R.string.setup_permission_allow;
    public static final int bluetoothEnableMessage = R.string.bluetooth_enable_message;
    public static final int bluetoothEnableTitle = R.string.bluetooth_enable_title;
    public static final int bluetoothPermissionMessage = R.string.bluetooth_permission_message;
    public static final int bluetoothPermissionTitle = R.string.bluetooth_permission_title;
    public static final int cancel = R.string.cancel;
    public static final int locationPermissionMessage = R.string.location_permission_message;
    public static final int locationPermissionTitle = R.string.location_permission_title;
    public static final int openSettings = R.string.open_settings;
    public static final int turnOn = R.string.turn_on_bluetooth;
}
