package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.database.WearDatabase;

public final class zzbza implements zzhkw {
    private final zzbyw zza;

    private final zzijt zzb;

    public zzbza(zzbyw daoFactory, zzijt databaseProvider) {
        this.zza = daoFactory;
        this.zzb = databaseProvider;
    }

    /**
     * Each call asks the factory for a DAO built on the current database. The DAO passes through
     * zzhlb.zzb before it is returned.
     */
    @Override
    public final zzdif zzb() {
        WearDatabase database = (WearDatabase) this.zzb.zzb();
        zzdif dao = this.zza.zza(database);
        zzhlb.zzb(dao);
        return dao;
    }
}
