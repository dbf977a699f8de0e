/*
 * Dagger factory that builds a new zzbfs calendar sync object on each get() call from injected
 * parts. Context, database, clock and setup status come from their providers' get(). The events
 * and time-source providers are cast to their concrete factory classes and asked directly. The two
 * zzbej values come from the static DefaultHolder instance.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import setup.SetupStatusModel;

public final class CalendarSyncServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountSource;
    private final javax.inject.Provider callsSource;
    private final javax.inject.Provider clientSource;
    private final javax.inject.Provider contextSource;
    private final javax.inject.Provider dbSource;
    private final javax.inject.Provider eventsSource;
    private final javax.inject.Provider schedulerSource;
    private final javax.inject.Provider syncSource;

    public CalendarSyncServiceFactory(javax.inject.Provider contextSource, javax.inject.Provider dbSource, javax.inject.Provider eventsSource, javax.inject.Provider syncSource, javax.inject.Provider callsSource, javax.inject.Provider clientSource, javax.inject.Provider accountSource, javax.inject.Provider schedulerSource) {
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
    public final Object get() {
        Context context = (Context) this.contextSource.get();
        zzbdx db = (zzbdx) this.dbSource.get();
        // The events provider must be an EventSyncFactory or this cast throws ClassCastException;
        // its typed get() builds a fresh CalendarDataSyncImpl.
        zzbey events = ((EventSyncFactory) this.eventsSource).get();
        // Both zzbej values come from this one static holder rather than from any provider.
        zzbgi defaultHolder = DefaultHolder.instance;
        zzbej first = defaultHolder.zza();
        zzbej second = defaultHolder.zzb();
        zzbem timeSource = ((TimeSourceFactory) this.clientSource).get();
        Clock account = (Clock) this.accountSource.get();
        SetupStatusModel setupStatus = (SetupStatusModel) this.schedulerSource.get();
        // The constructor arguments must stay in this order: context, database, events, the two
        // holder values, time source, clock, setup status.
        return new zzbfs(context, db, events, first, second, timeSource, account, setupStatus);
    }
}
