package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;
import ot.a_2;
import ot.c_2;

public final class ProxyManagerConstants {
    private static final long timeout;
    private static final String[] logTag;

    static {
        a_2.a_3 companion = a_2.b;
        // The timeout is 10 minutes, stored as the long value returned for that duration.
        timeout = c_2.o(10, DurationUnit.MINUTES);
        // Callers use element 0 as the Log tag and element 1 as the message prefix.
        logTag = TagValidator.makeTagPair(WearProxyTag.getTag(), "[Manager]");
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String[] getLogTag() {
        return logTag;
    }
}
