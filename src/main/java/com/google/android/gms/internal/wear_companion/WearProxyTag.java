/*
 * Builds the "WearProxy" log tag once, at class load, after truncating and validating it.
 */
package com.google.android.gms.internal.wear_companion;

public final class WearProxyTag {
    private static final String tag;

    static {
        String s = LogTagUtilsKt.truncateTag("WearProxy");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
