package com.google.android.gms.internal.wear_companion;

public final class CompanionDevicePresenceTag {
    /**
     * The tag is built once at class load and handed to TagValidator.validateTag in the static initializer.
     */
    private static final String tag = LogFlags.truncateTag("CompanionDevicePresence");

    static {
        TagValidator.validateTag(tag);
    }

    public static final String getTag() {
        return tag;
    }
}
