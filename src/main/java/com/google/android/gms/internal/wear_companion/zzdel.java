package com.google.android.gms.internal.wear_companion;

public final class zzdel {
    private static final String zza;

    static {
        // Built once when the class initializes, so every zza() call shares it.
        String raw = "NotifDismissalHandler";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
