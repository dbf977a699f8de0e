package com.google.android.gms.internal.wear_companion;

import ot.a_2;
import ot.c_2;
import kotlin.time.DurationUnit;

public final class LockScreenConstants {
    private static final String tag;
    private static final long timeout;

    static {
        String value = LogTags.create("LockScreenManager");
        LogTagValidator.validate(value);
        tag = value;
        // Touches the Duration companion so that its class is initialised first.
        a_2.a_3 companion = a_2.b;
        timeout = c_2.o(5, DurationUnit.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
