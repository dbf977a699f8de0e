/*
 * Groups Android runtime permission names by feature. Each constant holds a fixed list that
 * getPermissions() returns as is, not a copy. The lists are built once when the enum class loads,
 * so BLUETOOTH's content depends on the SDK level at that moment.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Build;

import java.util.List;

public enum PermissionGroup {
    /**
     * Single-permission groups use listOf with one element, giving one-item lists.
     */
    CALENDAR(kotlin.collections.CollectionsKt.listOf("android.permission.READ_CALENDAR")),
    CONTACTS(kotlin.collections.CollectionsKt.listOf("android.permission.READ_CONTACTS")),
    LOCATION(kotlin.collections.CollectionsKt.listOf(new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    })),
    /**
     * The Bluetooth scan and connect permissions exist only from API 31. On older releases the
     * group holds whatever kotlin.collections.CollectionsKt.emptyList() returns.
     */
    BLUETOOTH(Build.VERSION.SDK_INT >= 31 ? kotlin.collections.CollectionsKt.listOf(new String[]{
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
    }) : kotlin.collections.CollectionsKt.emptyList()),
    /**
     * PHONE joins a three-item list and a one-item list through plus, giving four permissions with
     * ANSWER_PHONE_CALLS last.
     */
    PHONE(kotlin.collections.CollectionsKt.plus(
            kotlin.collections.CollectionsKt.listOf(new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_CALL_LOG"
            }),
            kotlin.collections.CollectionsKt.listOf("android.permission.ANSWER_PHONE_CALLS")
    )),
    SMS(kotlin.collections.CollectionsKt.listOf(new String[]{
            "android.permission.READ_SMS",
            "android.permission.SEND_SMS"
    }));

    /**
     * Set only in the constructor and never reassigned.
     */
    private final List permissions;

    private static final kotlin.enums.EnumEntries LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

    PermissionGroup(List list) {
        this.permissions = list;
    }

    public final List getPermissions() {
        return this.permissions;
    }
}
