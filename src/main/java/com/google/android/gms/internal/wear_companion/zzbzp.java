package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsDatabase;

import onbody.metrics.store.MetricsDao;

public final class zzbzp implements zzhkw {
    private final zzbzn zza;

    private final zzijt zzb;

    public zzbzp(zzbzn daoModule, zzijt databaseProvider) {
        this.zza = daoModule;
        this.zzb = databaseProvider;
    }

    /**
     * Obtains the metrics DAO from the current database through the module. zzhlb.zzb receives it
     * before return, and zzbzw casts its provider to this class.
     */
    @Override
    public final MetricsDao zzb() {
        DeviceUsageMetricsDatabase database = (DeviceUsageMetricsDatabase) this.zzb.zzb();
        MetricsDao dao = this.zza.zza(database);
        zzhlb.zzb(dao);
        return dao;
    }
}
