/*
 * Computes once, at class load, the truncated and validated log tag for notification calls.
 */
package com.google.android.gms.internal.wear_companion;

public final class NotificationCallTag {
    private static final String tag;

    static {
        String s = LogFlags.truncateTag("NotificationCall");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
