/*
 * Computes a log tag once at class load through LogFlags.truncateTag and TagValidator.validateTag,
 * then serves it from zza().
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdfg {
    private static final String zza;

    static {
        String raw = "NotificationSender";
        String truncated = LogFlags.truncateTag(raw);
        TagValidator.validateTag(truncated);
        zza = truncated;
    }

    public static final String zza() {
        return zza;
    }
}
