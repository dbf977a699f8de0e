package com.google.android.gms.internal.wear_companion;

public final class NotifDismissalHandlerTag {
    private static final String tag;

    static {
        // Built once when the class initializes, so every getTag() call shares it.
        String raw = "NotifDismissalHandler";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
