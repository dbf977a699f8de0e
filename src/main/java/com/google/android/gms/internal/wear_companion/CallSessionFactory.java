/*
 * Dagger factory that builds a new zzbhj call object on each get() call, gathering its eight
 * constructor arguments from injected sources. Context, repository, message sender and watch
 * manager come from plain provider get() calls. The configuration, telecom manager and main
 * dispatcher holder come from providers cast to their concrete factory types. The Calendar comes
 * from a static zzbij call instead of a provider.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telecom.TelecomManager;
import app.di.ResourceProvider;
import java.util.Calendar;
import app.style.CallBridgingConfiguration;

public final class CallSessionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider calendarSource;
    private final javax.inject.Provider clockSource;
    private final javax.inject.Provider contextSource;
    private final javax.inject.Provider dispatcherSource;
    private final javax.inject.Provider repositorySource;
    private final javax.inject.Provider scheduleSource;
    private final javax.inject.Provider settingsSource;
    private final javax.inject.Provider telecomSource;

    public CallSessionFactory(javax.inject.Provider contextSource, javax.inject.Provider dispatcherSource, javax.inject.Provider repositorySource, javax.inject.Provider telecomSource, javax.inject.Provider calendarSource, javax.inject.Provider settingsSource, javax.inject.Provider scheduleSource, javax.inject.Provider clockSource) {
        this.contextSource = contextSource;
        this.dispatcherSource = dispatcherSource;
        this.repositorySource = repositorySource;
        this.telecomSource = telecomSource;
        this.calendarSource = calendarSource;
        this.settingsSource = settingsSource;
        this.scheduleSource = scheduleSource;
        this.clockSource = clockSource;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.get();
        // dispatcherSource must be a ResourceProvider; its getResource() supplies the
        // CallBridgingConfiguration, and any other provider type fails the cast with
        // ClassCastException.
        CallBridgingConfiguration resource = ((ResourceProvider) this.dispatcherSource).getResource();
        zzbsu repository = (zzbsu) this.repositorySource.get();
        TelecomManager telecomManager = ((zzbik) this.telecomSource).get();
        // The provider stored as calendarSource yields the MessageSender; the Calendar itself
        // comes from zzbij.zzc() below.
        MessageSender sender = (MessageSender) this.calendarSource.get();
        WatchManager settings = (WatchManager) this.settingsSource.get();
        MainDispatcherHolder scheduler = ((MainScopeFactory) this.scheduleSource).get();
        Calendar calendar = zzbij.zzc();
        // The argument order must stay: context, configuration, repository, telecom manager,
        // sender, watch manager, dispatcher holder, calendar.
        return new zzbhj(context, resource, repository, telecomManager, sender, settings, scheduler, calendar);
    }
}
