/*
 * Computes a log tag once at class load. The fixed name is truncated and validated, and the result
 * is shared through both TAG and getTag().
 */
package com.google.android.gms.internal.wear_companion;

public final class OutgoingCallMsgTag {
    private static final String tag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("OutgoingCallMsgListener");
        TagValidator.validateTag(truncateTag);
        tag = truncateTag;
    }

    /** The tag under the name its listener uses. */
    public static final String TAG = tag;

    public static final String getTag() {
        return tag;
    }
}
