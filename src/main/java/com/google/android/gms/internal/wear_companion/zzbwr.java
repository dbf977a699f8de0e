package com.google.android.gms.internal.wear_companion;

public final class zzbwr {
    private static final String zza;

    static {
        // Computed once when the class loads; zza() returns that same string.
        String truncate = LogFlags.truncateTag("ConsentStartupListener");
        TagValidator.validateTag(truncate);
        zza = truncate;
    }

    public static final String zza() {
        return zza;
    }
}
