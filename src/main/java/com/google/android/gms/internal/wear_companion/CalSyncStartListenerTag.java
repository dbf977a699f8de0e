/*
 * Builds the log tag for the calendar sync start listener once at class load, truncated and
 * validated, and stores it in a package-visible field.
 */
package com.google.android.gms.internal.wear_companion;

public final class CalSyncStartListenerTag {
    static final String tag;

    static {
        String s = LogFlags.truncateTag("CalSyncStartListener");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
