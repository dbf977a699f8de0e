/*
 * Derives a log tag once at class load with LogFlags.truncateTag, checks it with
 * TagValidator.validateTag, and caches it for zza().
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdfn {
    private static final String zza;

    static {
        String raw = "SilentNotifFilterModel";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
