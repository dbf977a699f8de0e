/*
 * Computes the calendar data sync log tag once at class load and exposes it two ways: TAG is
 * initialised after the static block, so it copies the finished value.
 */
package com.google.android.gms.internal.wear_companion;

public final class CalendarDataSyncTag {
    private static final String tag;

    static {
        String s = LogFlags.truncateTag("CalendarDataSyncImpl");
        TagValidator.validateTag(s);
        tag = s;
    }

    /** The tag, as Kotlin callers read it. */
    public static final String TAG = tag;

    public static final String getTag() {
        return tag;
    }
}
