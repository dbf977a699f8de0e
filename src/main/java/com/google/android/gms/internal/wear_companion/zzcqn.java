package com.google.android.gms.internal.wear_companion;

/** The log tag of the SDK's start (CompanionSdk and its process initializers). */
public final class zzcqn {
    private static final String zza = LogFlags.truncateTag("CompanionSdk");

    static {
        TagValidator.validateTag(zza);
    }

    public static final String zza() {
        return zza;
    }
}
