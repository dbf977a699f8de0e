package com.google.android.gms.internal.wear_companion;

import kotlin.time.DurationUnit;

public final class CallClientConfig {
    private static final String tag;
    private static final long timeout;

    static {
        String s = zzatx.zza("CallClient");
        zzauc.zza(s);
        tag = s;
        ot.a_2.a_3 companion = ot.a_2.b;
        timeout = ot.a_2.r(ot.c_2.o(30, DurationUnit.MINUTES));
    }

    public static final long getTimeout() {
        return timeout;
    }

    public static final String getTag() {
        return tag;
    }
}
