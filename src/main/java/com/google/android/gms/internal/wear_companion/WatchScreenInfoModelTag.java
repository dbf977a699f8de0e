/*
 * Log tag computed once at class load: the name is truncated, passed to validateTag, and then
 * cached for getTag.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchScreenInfoModelTag {
    private static final String tag;

    static {
        String truncated = LogTagUtilsKt.truncateTag("WatchScreenInfoModel");
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
