package com.google.android.gms.internal.wear_companion;

public final class zzdfx {
    private static final String zza;

    static {
        // Calculated once in the static block; zza() just returns it.
        String raw = "NotificationDebugLogDumper";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
