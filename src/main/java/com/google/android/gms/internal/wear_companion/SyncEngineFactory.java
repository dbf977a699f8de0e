/*
 * Dagger factory that builds a new zzbfc on each get() call from a zzbee client and a zzbdx
 * database; SyncWorkerFactory calls its typed get() directly.
 */
package com.google.android.gms.internal.wear_companion;

public final class SyncEngineFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clientSource;
    private final javax.inject.Provider dbSource;

    public SyncEngineFactory(javax.inject.Provider clientSource, javax.inject.Provider dbSource) {
        this.clientSource = clientSource;
        this.dbSource = dbSource;
    }

    @Override
    public final zzbfc get() {
        // clientSource must be a zzbeg, because it is cast and asked directly instead of through
        // Provider.get().
        zzbee client = ((zzbeg) this.clientSource).get();
        zzbdx db = (zzbdx) this.dbSource.get();
        return new zzbfc(client, db);
    }
}
