package com.google.android.gms.internal.wear_companion;

public final class zzbud {
    /**
     * The tag is built once at class load and handed to TagValidator.validateTag in the static initializer.
     */
    private static final String zza = LogFlags.truncateTag("CDMWrapper");

    static {
        TagValidator.validateTag(zza);
    }

    public static final String zza() {
        return zza;
    }
}
