package com.google.android.gms.internal.wear_companion;

/** Whether an app's notifications are bridged to the watch. */
public enum BridgeMode {
    BRIDGE_MODE_BRIDGING,
    BRIDGE_MODE_NO_BRIDGING
}
