package com.google.android.gms.internal.wear_companion;

public final class PrivacyConsentApiTag {
    private static final String tag;

    static {
        // Computed once when the class loads; getTag() returns that same string.
        String truncate = LogFlags.truncateTag("PrivacyConsentApi");
        TagValidator.validateTag(truncate);
        tag = truncate;
    }

    public static final String getTag() {
        return tag;
    }
}
