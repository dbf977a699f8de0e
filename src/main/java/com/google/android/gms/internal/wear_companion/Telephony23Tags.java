/*
 * Holds the Telephony23 log tag, produced once at class load by truncating the name and then
 * validating the result.
 */
package com.google.android.gms.internal.wear_companion;

public final class Telephony23Tags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("Telephony23");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    public static final String getLogTag() {
        return logTag;
    }
}
