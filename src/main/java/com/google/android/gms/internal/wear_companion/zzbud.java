package com.google.android.gms.internal.wear_companion;

public final class zzbud {
    /**
     * The tag is built once at class load and handed to zzauc.zza in the static initializer.
     */
    private static final String zza = zzatx.zza("CDMWrapper");

    static {
        zzauc.zza(zza);
    }

    public static final String zza() {
        return zza;
    }
}
