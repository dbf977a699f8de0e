package com.google.android.gms.internal.wear_companion;

public final class zzdfq {
    private static final String zza;

    static {
        // Fixed at class initialization; every zza() call returns that one value.
        String raw = "SuspendedAppsModelImpl";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
