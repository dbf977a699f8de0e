/*
 * Computes the log tag once at class load by passing the name through truncateTag and then
 * validateTag, and caches it for getTag.
 */
package com.google.android.gms.internal.wear_companion;

public final class BigPictureImageExtractorTag {
    private static final String tag;

    static {
        String name = LogTagUtilsKt.truncateTag("BigPictureImageExtractor");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }
}
