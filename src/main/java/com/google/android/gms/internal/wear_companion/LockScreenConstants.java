package com.google.android.gms.internal.wear_companion;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class LockScreenConstants {
    private static final String tag;
    private static final long timeout;

    static {
        String value = LogFlags.truncateTag("LockScreenManager");
        TagValidator.validateTag(value);
        tag = value;
        // Touches the Duration companion so that its class is initialised first.
        Duration.Companion companion = Duration.Companion;
        timeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
