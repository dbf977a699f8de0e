package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsDatabase;

import onbody.metrics.store.MetricsDao;

public final class MetricsDaoFactory implements dagger.internal.Factory {
    private final zzbzn zza;

    private final javax.inject.Provider zzb;

    public MetricsDaoFactory(zzbzn daoModule, javax.inject.Provider databaseProvider) {
        this.zza = daoModule;
        this.zzb = databaseProvider;
    }

    /**
     * Obtains the metrics DAO from the current database through the module. dagger.internal.Preconditions.checkNotNullFromProvides receives it
     * before return, and zzbzw casts its provider to this class.
     */
    @Override
    public final MetricsDao get() {
        DeviceUsageMetricsDatabase database = (DeviceUsageMetricsDatabase) this.zzb.get();
        MetricsDao dao = this.zza.zza(database);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
