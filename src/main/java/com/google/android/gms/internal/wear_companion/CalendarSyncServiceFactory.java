package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import setup.SetupStatusModel;

public final class CalendarSyncServiceFactory implements zzhkw {
    private final zzijt accountSource;
    private final zzijt callsSource;
    private final zzijt clientSource;
    private final zzijt contextSource;
    private final zzijt dbSource;
    private final zzijt eventsSource;
    private final zzijt schedulerSource;
    private final zzijt syncSource;

    public CalendarSyncServiceFactory(zzijt contextSource, zzijt dbSource, zzijt eventsSource, zzijt syncSource, zzijt callsSource, zzijt clientSource, zzijt accountSource, zzijt schedulerSource) {
        this.contextSource = contextSource;
        this.dbSource = dbSource;
        this.eventsSource = eventsSource;
        this.syncSource = syncSource;
        this.callsSource = callsSource;
        this.clientSource = clientSource;
        this.accountSource = accountSource;
        this.schedulerSource = schedulerSource;
    }

    @Override
    public final Object zzb() {
        Context context = (Context) this.contextSource.zzb();
        zzbdx db = (zzbdx) this.dbSource.zzb();
        zzbey events = ((EventSyncFactory) this.eventsSource).zzb();
        zzbgi defaultHolder = DefaultHolder.instance;
        zzbej first = defaultHolder.zza();
        zzbej second = defaultHolder.zzb();
        zzbem timeSource = ((TimeSourceFactory) this.clientSource).zzb();
        zzaok account = (zzaok) this.accountSource.zzb();
        SetupStatusModel setupStatus = (SetupStatusModel) this.schedulerSource.zzb();
        return new zzbfs(context, db, events, first, second, timeSource, account, setupStatus);
    }
}
