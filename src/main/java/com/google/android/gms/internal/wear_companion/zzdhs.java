/*
 * Computes a log tag once at class load through LogFlags.truncateTag and TagValidator.validateTag,
 * and zza() returns it.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdhs {
    private static final String zza;

    static {
        String raw = "ScreenLockFilterModel";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
