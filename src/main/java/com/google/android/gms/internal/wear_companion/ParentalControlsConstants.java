/*
 * Sets once, at class load, a checked log tag and a ten-second timeout for the parental controls
 * step.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

public final class ParentalControlsConstants {
    private static final long timeout;

    private static final String tag;

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }

    static {
        String tagForKClass = LogTagUtilsKt.truncateTag("ParentalControlsStep");
        TagValidator.validateTag(tagForKClass);
        tag = tagForKClass;
        Duration.Companion companion = Duration.Companion;
        // This is Kotlin's encoded Duration long, not a millisecond count, so read it through
        // Duration APIs rather than as milliseconds.
        timeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
    }
}
