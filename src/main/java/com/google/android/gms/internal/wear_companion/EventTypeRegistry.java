/*
 * Lists the Android permissions that each EventType needs. All six constants appear as keys, so a
 * lookup with any non-null EventType finds a list rather than null. Only
 * EVENT_TYPE_OTA_NOTIFICATION needs one permission, POST_NOTIFICATIONS. Every other type maps to
 * an empty list.
 */
package com.google.android.gms.internal.wear_companion;

import android.annotation.SuppressLint;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

@SuppressLint(value={"NewApi"})
public final class EventTypeRegistry {
    public static final EventTypeRegistry INSTANCE = new EventTypeRegistry();
    // This is a read-only Kotlin map built once. A new EventType constant must be added here, or
    // lookups for it return null.
    private static final Map permissionsByType = MapsKt.mapOf(TuplesKt.to(EventType.EVENT_TYPE_UNKNOWN, CollectionsKt.emptyList()),
            TuplesKt.to(EventType.EVENT_TYPE_ACCOUNT_DEEPLINK, CollectionsKt.emptyList()),
            TuplesKt.to(EventType.EVENT_TYPE_OTA_NOTIFICATION, CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS")),
            TuplesKt.to(EventType.EVENT_TYPE_PHOTO_PICKER_DEEPLINK, CollectionsKt.emptyList()),
            TuplesKt.to(EventType.EVENT_TYPE_BATTERY_FULLY_CHARGED, CollectionsKt.emptyList()),
            TuplesKt.to(EventType.EVENT_TYPE_WATCH_OFF_CHARGER, CollectionsKt.emptyList()));

    // Returns the same shared map on every call.
    public final Map getPermissionsByType() {
        return permissionsByType;
    }

    private EventTypeRegistry() {}
}
