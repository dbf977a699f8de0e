/*
 * Enumerates five notification permission states: UNKNOWN, plus FIXED or MUTABLE paired with
 * GRANTED or DENIED. getEntries returns a list built once from values() in declaration order.
 */
package com.google.android.libraries.wear.companion.settings.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The different states of a notification permission setting.
 */
public enum NotificationPermissionStateType {
    UNKNOWN,
    FIXED_DENIED,
    FIXED_GRANTED,
    MUTABLE_DENIED,
    MUTABLE_GRANTED;

    private static final EnumEntries<NotificationPermissionStateType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationPermissionStateType> getEntries() {
        return entries;
    }
}
