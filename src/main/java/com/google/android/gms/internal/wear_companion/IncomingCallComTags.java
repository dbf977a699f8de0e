package com.google.android.gms.internal.wear_companion;

public final class IncomingCallComTags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("IncomingCallClientCom");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    /** The tag under the name the compat client uses. */
    public static final String TAG = logTag;

    public static final String getLogTag() {
        return logTag;
    }
}
