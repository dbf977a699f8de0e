/*
 * Holds the CaltaVoAccAssoc log tag, computed once at class load by truncating the name and then
 * validating the result.
 */
package com.google.android.gms.internal.wear_companion;

public final class CaltaVoAccAssocTags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("CaltaVoAccAssoc");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    public static final String getLogTag() {
        return logTag;
    }
}
