/*
 * Derives a log tag once at class load by truncating and validating a fixed name; getTag() returns
 * it.
 */
package com.google.android.gms.internal.wear_companion;

public final class WifiSyncManagerTag {
    private static final String tag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("WifiSyncManager");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    public static final String getTag() {
        return tag;
    }
}
