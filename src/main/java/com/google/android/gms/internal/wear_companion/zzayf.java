package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider;

/** ExperimentalApiProviderModel: holds the experimental API provider once the application process is initialized. */
public final class zzayf {
    public static final zzayf zza = new zzayf();
    private volatile CompanionApiProvider apiProvider;

    private zzayf() {
    }

    public final void zzb(CompanionApiProvider provider) {
        this.apiProvider = provider;
    }
}
