package com.google.android.gms.internal.wear_companion;

/** The log tag of the SDK's start (CompanionSdk and its process initializers). */
public final class CompanionSdkTag {
    private static final String tag = LogFlags.truncateTag("CompanionSdk");

    static {
        TagValidator.validateTag(tag);
    }

    public static final String getTag() {
        return tag;
    }
}
