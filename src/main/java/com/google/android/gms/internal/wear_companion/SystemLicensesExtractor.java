/*
 * Computes a log tag once at class load, truncated and validated, and exposes it through a single
 * getter.
 */
package com.google.android.gms.internal.wear_companion;

public final class SystemLicensesExtractor {
    private static final String TAG;

    static {
        String truncateTag = LogFlags.truncateTag("SystemLicensesExtr");
        TagValidator.validateTag(truncateTag);
        TAG = truncateTag;
    }

    public static final String getTAG() {
        return TAG;
    }
}
