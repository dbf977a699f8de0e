package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import timing.TimeSpan;
import timing.TimeSpans;

public final class FrpStatusConstants {
    private static final long timeout;

    private static final String tag;

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }

    static {
        TimeSpan.Companion companion = TimeSpan.Companion;
        long duration = TimeSpans.of(10, DurationUnit.SECONDS);
        timeout = duration;
        String tagForKClass = LogTagUtilsKt.truncateTag("FrpStatusManager");
        TagValidator.validateTag(tagForKClass);
        tag = tagForKClass;
    }
}
