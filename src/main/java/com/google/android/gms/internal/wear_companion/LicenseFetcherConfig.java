/*
 * Holds a truncated, validated log tag and a three-minute timeout, both fixed at class load and
 * read through getters.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.TimeUnit;

public final class LicenseFetcherConfig {
    private static final String TAG;
    private static final long TIMEOUT;

    static {
        String tag = LogFlags.truncateTag("LicenseFetcher");
        TagValidator.validateTag(tag);
        TAG = tag;
        // In milliseconds, as the fetcher reads it.
        TIMEOUT = TimeUnit.MINUTES.toMillis(3);
    }

    /**
     * Returns 180000, the three minutes converted by TimeUnit.
     */
    public static final long getTIMEOUT() {
        return TIMEOUT;
    }

    public static final String getTAG() {
        return TAG;
    }
}
