package com.google.android.gms.activeunlock.internal;

import com.google.android.gms.common.api.Api;

// Holds the Settings API definition.
public final class zzj {

    private static final Api.ClientKey zza = new Api.ClientKey();
    private static final zzi zzb = new zzi();
    /**
     * Declared after the key and builder, because static fields initialize in textual order.
     */
    private static final Api zzc = new Api("Settings.API", zzb, zza);

    public static final Api zza() {
        return zzc;
    }
}
