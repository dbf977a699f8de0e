package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.database.WearDatabase;

public final class zzbza implements dagger.internal.Factory {
    private final zzbyw zza;

    private final javax.inject.Provider zzb;

    public zzbza(zzbyw daoFactory, javax.inject.Provider databaseProvider) {
        this.zza = daoFactory;
        this.zzb = databaseProvider;
    }

    /**
     * Each call asks the factory for a DAO built on the current database. The DAO passes through
     * dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    @Override
    public final zzdif get() {
        WearDatabase database = (WearDatabase) this.zzb.get();
        zzdif dao = this.zza.zza(database);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
