package com.google.android.gms.internal.wear_companion;

public final class SyncEngineFactory implements zzhkw {
    private final zzijt clientSource;
    private final zzijt dbSource;

    public SyncEngineFactory(zzijt clientSource, zzijt dbSource) {
        this.clientSource = clientSource;
        this.dbSource = dbSource;
    }

    @Override
    public final zzbfc zzb() {
        zzbee client = ((zzbeg) this.clientSource).zzb();
        zzbdx db = (zzbdx) this.dbSource.zzb();
        return new zzbfc(client, db);
    }
}
