package com.google.android.gms.internal.wear_companion;

public final class zzdeg {
    private static final String zza;

    static {
        // Computed once at class initialization; zza() always returns this same string.
        String raw = "NotifDataItemDelHndlr";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
