/*
 * Computes the calendar syncer's log tag once at class load, truncated and validated; it is
 * readable as a public field or through getTag().
 */
package com.google.android.gms.internal.wear_companion;

public final class CalendarSyncerTag {
    public static final String tag;

    static {
        String s = LogFlags.truncateTag("CalendarSyncerImpl");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
