package com.google.android.gms.internal.wear_companion;

import android.os.Build;

import java.util.List;

/**
 * Each constant holds the runtime permission names that make up one group. getPermissions returns
 * this list as stored, without a copy.
 */
public enum PermissionGroup {
    CALENDAR(ts.o_2.e("android.permission.READ_CALENDAR")),
    CONTACTS(ts.o_2.e("android.permission.READ_CONTACTS")),
    LOCATION(ts.o_2.n(new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    })),
    /**
     * The Bluetooth scan and connect permissions exist only from API 31. On older releases the
     * group holds whatever ts.o_2.k() returns.
     */
    BLUETOOTH(Build.VERSION.SDK_INT >= 31 ? ts.o_2.n(new String[]{
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
    }) : ts.o_2.k()),
    PHONE(ts.o_2.u0(
            ts.o_2.n(new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_CALL_LOG"
            }),
            ts.o_2.e("android.permission.ANSWER_PHONE_CALLS")
    )),
    SMS(ts.o_2.n(new String[]{
            "android.permission.READ_SMS",
            "android.permission.SEND_SMS"
    }));

    private final List permissions;

    /**
     * This static runs after every constant is built, so values() already holds all six groups.
     */
    private static final ys.a_2 LOOKUP = ys.b_2.a(values());

    PermissionGroup(List list) {
        this.permissions = list;
    }

    public final List getPermissions() {
        return this.permissions;
    }
}
