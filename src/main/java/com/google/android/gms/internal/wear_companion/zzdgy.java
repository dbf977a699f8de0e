/*
 * Builds a new zzdgw on every get() from the Context and the zzdhx its two providers return. zzdfo
 * casts its fourth provider to this type and calls get() directly.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class zzdgy implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;

    public zzdgy(
        javax.inject.Provider contextProvider,
        javax.inject.Provider dumpableProvider
    ) {
        this.zza = contextProvider;
        this.zzb = dumpableProvider;
    }

    @Override
    public final zzdgw get() {
        Context context = (Context) zza.get();
        zzdhx dumpable = (zzdhx) zzb.get();
        return new zzdgw(context, dumpable);
    }
}
