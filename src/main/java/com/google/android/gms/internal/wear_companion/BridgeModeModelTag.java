package com.google.android.gms.internal.wear_companion;

public final class BridgeModeModelTag {
    private static final String tag;

    static {
        // Validation runs on the value truncateTag returns, once at class load.
        String name = LogTagUtilsKt.truncateTag("BridgeModeModel");
        TagValidator.validateTag(name);
        tag = name;
    }

    public static final String getTag() {
        return tag;
    }

    /** The tag, as the bridge mode model's helpers read it. */
    public static String get() {
        return tag;
    }
}
