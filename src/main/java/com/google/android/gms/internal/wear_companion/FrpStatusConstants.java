package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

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
        Duration.Companion companion = Duration.Companion;
        long duration = DurationKt.toDuration(10, DurationUnit.SECONDS);
        timeout = duration;
        String tagForKClass = LogTagUtilsKt.truncateTag("FrpStatusManager");
        TagValidator.validateTag(tagForKClass);
        tag = tagForKClass;
    }
}
