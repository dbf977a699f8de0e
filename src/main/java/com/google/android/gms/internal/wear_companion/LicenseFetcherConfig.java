package com.google.android.gms.internal.wear_companion;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class LicenseFetcherConfig {
    private static final String TAG;
    private static final long TIMEOUT;

    static {
        String tag = LogFlags.truncateTag("LicenseFetcher");
        TagValidator.validateTag(tag);
        TAG = tag;
        Duration.Companion companion = Duration.Companion;
        TIMEOUT = DurationKt.toDuration(3, DurationUnit.MINUTES);
    }

    public static final long getTIMEOUT() {
        return TIMEOUT;
    }

    public static final String getTAG() {
        return TAG;
    }
}
