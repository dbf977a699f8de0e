/*
 * Derives a log tag once at class load by truncating and validating a fixed name. The field is
 * package-visible, and getTag() returns it.
 */
package com.google.android.gms.internal.wear_companion;

public final class OutCallStartupTag {
    static final String tag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("OutCallStartupListener");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    public static final String getTag() {
        return tag;
    }
}
