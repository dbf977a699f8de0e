/*
 * Builds the "SmsSender" log tag once, at class load, after truncating and validating it.
 */
package com.google.android.gms.internal.wear_companion;

public final class SmsSenderTag {
    public static final String TAG;

    static {
        String s = LogTagUtilsKt.truncateTag("SmsSender");
        TagValidator.validateTag(s);
        TAG = s;
    }

    public static final String getTag() {
        return TAG;
    }
}
