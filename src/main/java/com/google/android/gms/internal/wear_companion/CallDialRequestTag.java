/*
 * Computes a log tag once, at class load. The fixed name goes through LogTagUtilsKt.truncateTag
 * and then TagValidator.validateTag, and the result is shared through both TAG and getTag().
 */
package com.google.android.gms.internal.wear_companion;

public final class CallDialRequestTag {
    private static final String tag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("CallDialRequestLstnr");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    /** The tag under the name its listener uses. */
    public static final String TAG = tag;

    public static final String getTag() {
        return tag;
    }
}
