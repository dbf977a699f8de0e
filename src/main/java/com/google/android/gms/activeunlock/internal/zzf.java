package com.google.android.gms.activeunlock.internal;

import com.google.android.gms.common.api.Api;

// Holds the Enrollment API definition.
public final class zzf {

    private static final Api.ClientKey zza = new Api.ClientKey();
    private static final zze zzb = new zze();
    /**
     * Declared after the key and builder, because static fields initialize in textual order.
     */
    private static final Api zzc = new Api("Enrollment.API", zzb, zza);

    public static final Api zza() {
        return zzc;
    }
}
