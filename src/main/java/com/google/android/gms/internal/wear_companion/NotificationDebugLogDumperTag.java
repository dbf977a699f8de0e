package com.google.android.gms.internal.wear_companion;

public final class NotificationDebugLogDumperTag {
    private static final String tag;

    static {
        // Calculated once in the static block; getTag() just returns it.
        String raw = "NotificationDebugLogDumper";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
