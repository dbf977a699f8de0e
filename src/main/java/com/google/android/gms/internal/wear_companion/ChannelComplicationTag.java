/*
 * Computes a log tag once at class load, truncated and validated, and exposes it through a single
 * getter.
 */
package com.google.android.gms.internal.wear_companion;

public final class ChannelComplicationTag {
    private static final String TAG;

    static {
        String tag = LogFlags.truncateTag("ChannelComplicationProvider");
        TagValidator.validateTag(tag);
        TAG = tag;
    }

    public static final String getTAG() {
        return TAG;
    }
}
