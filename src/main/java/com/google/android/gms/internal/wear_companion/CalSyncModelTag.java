/*
 * Holds the calendar sync model's log tag, truncated by LogFlags and checked by TagValidator once
 * at class load.
 */
package com.google.android.gms.internal.wear_companion;

public final class CalSyncModelTag {
    private static final String tag;

    static {
        String s = LogFlags.truncateTag("CalSyncModel");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
