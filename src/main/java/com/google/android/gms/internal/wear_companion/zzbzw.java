package com.google.android.gms.internal.wear_companion;

import onbody.metrics.store.MetricsDao;

public final class zzbzw implements dagger.internal.Factory {
    private final javax.inject.Provider zza;

    public zzbzw(javax.inject.Provider daoProvider) {
        this.zza = daoProvider;
    }

    @Override
    public final Object get() {
        // zza must be a MetricsDaoFactory; a fresh zzbzv wraps each DAO.
        MetricsDao metricsDao = ((MetricsDaoFactory) zza).get();
        return new zzbzv(metricsDao);
    }
}
