/*
 * Holds the WearInit log tag, truncated and validated once at class load; WearInitLoggerHolder
 * builds its logger from it.
 */
package com.google.android.gms.internal.wear_companion;

public final class WearInitTags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("WearInit");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    public static final String getLogTag() {
        return logTag;
    }
}
