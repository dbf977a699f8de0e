/*
 * Computes a log tag once at class load via LogFlags.truncateTag and TagValidator.validateTag;
 * zza() hands back the cached result.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdgx {
    private static final String zza;

    static {
        String raw = "NotificationImportance";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
