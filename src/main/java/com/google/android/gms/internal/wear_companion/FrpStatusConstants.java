/*
 * Computes once, at class load, a ten-second timeout in milliseconds and a checked log tag for the
 * FRP status manager.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

public final class FrpStatusConstants {
    public static final long timeout;

    public static final String tag;

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }

    static {
        Duration.Companion companion = Duration.Companion;
        // Stored as plain milliseconds, so the ten seconds become 10000.
        long duration = java.util.concurrent.TimeUnit.SECONDS.toMillis(10);
        timeout = duration;
        // The name goes through truncateTag and then validateTag, and the checked result is what
        // getTag returns.
        String tagForKClass = LogTagUtilsKt.truncateTag("FrpStatusManager");
        TagValidator.validateTag(tagForKClass);
        tag = tagForKClass;
    }
}
