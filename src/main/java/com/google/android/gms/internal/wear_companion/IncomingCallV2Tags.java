package com.google.android.gms.internal.wear_companion;

public final class IncomingCallV2Tags {
    private static final String logTag;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("IncomingCallClientV2");
        TagValidator.validateTag(truncateTag);
        logTag = truncateTag;
    }

    /** The tag under the name the V2 client uses. */
    public static final String TAG = logTag;

    public static final String getLogTag() {
        return logTag;
    }
}
