package com.google.android.gms.internal.wear_companion;

public final class DataItemDeletionHandlerTag {
    private static final String tag;

    static {
        // Computed once at class initialization; getTag() always returns this same string.
        String raw = "NotifDataItemDelHndlr";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
