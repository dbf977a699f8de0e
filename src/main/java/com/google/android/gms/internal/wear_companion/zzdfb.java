package com.google.android.gms.internal.wear_companion;

public final class zzdfb {
    private static final String zza;

    static {
        // Evaluated a single time at class load; zza() returns the stored value.
        String raw = "NotificationParser";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
