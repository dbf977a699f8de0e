package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnitKt;
import kotlin.time.DurationUnit;

public final class LockScreenConstants {
    private static final String tag;
    private static final long timeout;

    static {
        String value = LogFlags.truncateTag("LockScreenManager");
        TagValidator.validateTag(value);
        tag = value;
        // In milliseconds: Java holds a Kotlin Duration only as its encoded long, which delay can't take.
        timeout = DurationUnitKt.toTimeUnit(DurationUnit.SECONDS).toMillis(5);
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
