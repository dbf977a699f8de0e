package com.google.android.gms.internal.wear_companion;

public final class zzbxk {
    private static final String zza;

    static {
        // Computed once when the class loads; zza() returns that same string.
        String truncate = LogFlags.truncateTag("PrivacyConsentApi");
        TagValidator.validateTag(truncate);
        zza = truncate;
    }

    public static final String zza() {
        return zza;
    }
}
