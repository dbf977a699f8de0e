package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;

public final class CallClientConfig {
    private static final String tag;
    private static final long timeout;

    static {
        String s = LogFlags.truncateTag("CallClient");
        TagValidator.validateTag(s);
        tag = s;
        kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
        timeout = kotlin.time.Duration.r(kotlin.time.DurationKt.toDuration(30, DurationUnit.MINUTES));
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
