package com.google.android.gms.internal.wear_companion;

public final class zzbwp {
    private static final String zza;

    static {
        // Computed once when the class loads; zza() returns that same string.
        String truncate = LogFlags.truncateTag("ConsentPerWatchListener");
        TagValidator.validateTag(truncate);
        zza = truncate;
    }

    public static final String zza() {
        return zza;
    }
}
