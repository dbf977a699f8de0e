/*
 * Builds a log tag once at class load, passing it through LogFlags.truncateTag and TagValidator
 * before getTag returns it.
 */
package com.google.android.gms.internal.wear_companion;

public final class TetherConfigLog {
    private static final String TAG;

    static {
        String tag = LogFlags.truncateTag(
                "TetherConfigManager");
        TagValidator.validateTag(tag);
        TAG = tag;
    }

    public static final String getTag() {
        return TAG;
    }
}
