/*
 * Computes once, at class load, the truncated and validated log tag for the call action request
 * listener.
 */
package com.google.android.gms.internal.wear_companion;

public final class CallActionRequestTag {
    private static final String tag;

    static {
        String s = LogFlags.truncateTag("CallActionRequestLstnr");
        TagValidator.validateTag(s);
        tag = s;
    }

    public static final String getTag() {
        return tag;
    }
}
