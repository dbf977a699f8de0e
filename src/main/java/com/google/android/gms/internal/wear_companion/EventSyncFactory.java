package com.google.android.gms.internal.wear_companion;

public final class EventSyncFactory implements zzhkw {
    private final zzijt eventSource;
    private final zzijt syncSource;

    public EventSyncFactory(zzijt eventSource, zzijt syncSource) {
        this.eventSource = eventSource;
        this.syncSource = syncSource;
    }

    @Override
    public final zzbey zzb() {
        zzapv events = (zzapv) this.eventSource.zzb();
        zzaqb sync = (zzaqb) this.syncSource.zzb();
        return new zzbey(events, sync);
    }
}
