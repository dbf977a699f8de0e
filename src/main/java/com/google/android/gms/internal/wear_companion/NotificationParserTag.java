package com.google.android.gms.internal.wear_companion;

public final class NotificationParserTag {
    private static final String tag;

    static {
        // Evaluated a single time at class load; getTag() returns the stored value.
        String raw = "NotificationParser";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
