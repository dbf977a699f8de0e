/*
 * Builds the "RemoteActionListener" log tag once, at class load. It is truncated and validated
 * before being stored.
 */
package com.google.android.gms.internal.wear_companion;

public final class RemoteActionListenerTag {
    public static final String TAG;

    static {
        String s = LogTagUtilsKt.truncateTag("RemoteActionListener");
        TagValidator.validateTag(s);
        TAG = s;
    }

    public static final String getTag() {
        return TAG;
    }
}
