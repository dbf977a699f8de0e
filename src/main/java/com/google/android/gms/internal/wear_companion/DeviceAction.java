package com.google.android.gms.internal.wear_companion;

/** What happened to a device setting, as the audit records it. */
public enum DeviceAction {
    ADDED,
    REMOVED
}
