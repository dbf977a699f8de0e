/*
 * Holds the IncomingCallClientV1 log tag, truncated and validated once at class load.
 */
package com.google.android.gms.internal.wear_companion;

public final class IncomingCallV1Tags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("IncomingCallClientV1");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    public static final String getLogTag() {
        return logTag;
    }
}
