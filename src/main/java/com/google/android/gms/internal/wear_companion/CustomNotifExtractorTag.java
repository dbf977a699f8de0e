/*
 * Fixes the log tag at class load through truncateTag and validateTag; getTag returns the cached
 * result.
 */
package com.google.android.gms.internal.wear_companion;

public final class CustomNotifExtractorTag {
    private static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("CustomNotifExtractor");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
