package com.google.android.gms.internal.wear_companion;

public final class SuspendedAppsModelTag {
    private static final String tag;

    static {
        // Fixed at class initialization; every getTag() call returns that one value.
        String raw = "SuspendedAppsModelImpl";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        tag = truncated;
    }

    public static final String getTag() {
        return tag;
    }
}
