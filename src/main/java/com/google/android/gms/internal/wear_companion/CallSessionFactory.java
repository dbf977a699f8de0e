package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telecom.TelecomManager;
import app.di.ResourceProvider;
import java.util.Calendar;
import app.style.CallBridgingConfiguration;

public final class CallSessionFactory implements zzhkw {
    private final zzijt calendarSource;
    private final zzijt clockSource;
    private final zzijt contextSource;
    private final zzijt dispatcherSource;
    private final zzijt repositorySource;
    private final zzijt scheduleSource;
    private final zzijt settingsSource;
    private final zzijt telecomSource;

    public CallSessionFactory(zzijt contextSource, zzijt dispatcherSource, zzijt repositorySource, zzijt telecomSource, zzijt calendarSource, zzijt settingsSource, zzijt scheduleSource, zzijt clockSource) {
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
    public final Object zzb() {
        Context context = (Context) this.contextSource.zzb();
        CallBridgingConfiguration resource = ((ResourceProvider) this.dispatcherSource).getResource();
        zzbsu repository = (zzbsu) this.repositorySource.zzb();
        TelecomManager telecomManager = ((zzbik) this.telecomSource).zzb();
        zzarw sender = (zzarw) this.calendarSource.zzb();
        zzfsi settings = (zzfsi) this.settingsSource.zzb();
        zzate scheduler = ((zzatn) this.scheduleSource).zzb();
        Calendar calendar = zzbij.zzc();
        return new zzbhj(context, resource, repository, telecomManager, sender, settings, scheduler, calendar);
    }
}
