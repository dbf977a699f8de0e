package com.google.android.gms.internal.wear_companion;

import android.annotation.SuppressLint;

import java.util.Map;

import ss.l_2;
import ts.f0_2;
import ts.o_2;

@SuppressLint(value={"NewApi"})
public final class EventTypeRegistry {
    public static final EventTypeRegistry INSTANCE = new EventTypeRegistry();
    // Every EventType constant has an entry. Only the OTA notification type names a permission,
    // POST_NOTIFICATIONS. A new EventType needs an entry here as well.
    private static final Map permissionsByType = f0_2.j(l_2.a(EventType.EVENT_TYPE_UNKNOWN, o_2.k()),
            l_2.a(EventType.EVENT_TYPE_ACCOUNT_DEEPLINK, o_2.k()),
            l_2.a(EventType.EVENT_TYPE_OTA_NOTIFICATION, o_2.e("android.permission.POST_NOTIFICATIONS")),
            l_2.a(EventType.EVENT_TYPE_PHOTO_PICKER_DEEPLINK, o_2.k()),
            l_2.a(EventType.EVENT_TYPE_BATTERY_FULLY_CHARGED, o_2.k()),
            l_2.a(EventType.EVENT_TYPE_WATCH_OFF_CHARGER, o_2.k()));

    public final Map getPermissionsByType() {
        return permissionsByType;
    }

    private EventTypeRegistry() {}
}
