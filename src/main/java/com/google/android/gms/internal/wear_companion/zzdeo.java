/*
 * Computes a log tag once at class load through LogFlags.truncateTag and TagValidator.validateTag;
 * zza() returns that cached value.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdeo {
    private static final String zza;

    static {
        String raw = "NotificationFilterModel";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
