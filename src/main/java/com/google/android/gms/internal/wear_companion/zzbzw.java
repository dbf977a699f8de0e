package com.google.android.gms.internal.wear_companion;

import onbody.metrics.store.MetricsDao;

public final class zzbzw implements zzhkw {
    private final zzijt zza;

    public zzbzw(zzijt daoProvider) {
        this.zza = daoProvider;
    }

    @Override
    public final Object zzb() {
        // zza must be a zzbzp; a fresh zzbzv wraps each DAO.
        MetricsDao metricsDao = ((zzbzp) zza).zzb();
        return new zzbzv(metricsDao);
    }
}
