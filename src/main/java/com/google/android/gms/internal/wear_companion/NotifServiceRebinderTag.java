/*
 * Computes the log tag once at class load by truncating and validating it; getTag returns the
 * cached string.
 */
package com.google.android.gms.internal.wear_companion;

public final class NotifServiceRebinderTag {
    private static final String tag;

    static {
        final String truncateTag = LogTagUtilsKt.truncateTag("NotifServiceRebinder");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    public static final String getTag() {
        return tag;
    }
}
