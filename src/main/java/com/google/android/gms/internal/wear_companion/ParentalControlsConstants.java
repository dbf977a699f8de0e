package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import timing.TimeSpan;
import timing.TimeSpans;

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
        TimeSpan.Companion companion = TimeSpan.Companion;
        timeout = TimeSpans.of(10, DurationUnit.SECONDS);
    }
}
