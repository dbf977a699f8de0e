/*
 * Computes the log tag once at class load by truncating "DiscoveryScanner" and validating the
 * result, then returns that same String on every call.
 */
package com.google.android.gms.internal.wear_companion;

public final class DiscoveryScannerTag {
    private static final String TAG;

    static {
        String truncateTag = LogTagUtilsKt.truncateTag("DiscoveryScanner");
        TagValidator.validateTag(truncateTag);
        TAG = truncateTag;
    }

    public static final String getTag() {
        return TAG;
    }
}
