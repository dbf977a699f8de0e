/*
 * Gives the calendar columns read per row: id, display name, account, visibility, color and
 * primary flag.
 */
package com.google.android.gms.internal.wear_companion;

public final class CalendarProjection {
    private static final String[] projection = {"_id", "calendar_displayName", "account_name", "visible", "calendar_color", "isPrimary"};

    public static final String[] getProjection() {
        return projection;
    }
}
