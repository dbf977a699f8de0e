/*
 * Builds and validates the log tag once, during static initialisation, and serves it from getTag.
 */
package com.google.android.gms.internal.wear_companion;

public final class NotificationActionCacheTag {
    private static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("NotificationActionCache");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
