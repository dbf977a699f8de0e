package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.wearable.ConnectionClient;

import app.di.c1_2;

public final class zzbua implements zzhkw {
    private final zzijt zza;
    private final zzijt zzb;
    private final zzijt zzc;
    private final zzijt zzd;
    private final zzijt zze;
    private final zzijt zzf;
    private final zzijt zzg;
    private final zzijt zzh;

    public zzbua(zzijt cdmWrapperProvider, zzijt permissionSyncProvider, zzijt connectionClientProvider, zzijt stateProvider, zzijt bluetoothProvider, zzijt packageManagerProvider, zzijt contextProvider, zzijt scopeProvider) {
        this.zza = cdmWrapperProvider;
        this.zzb = permissionSyncProvider;
        this.zzc = connectionClientProvider;
        this.zzd = stateProvider;
        this.zze = bluetoothProvider;
        this.zzf = packageManagerProvider;
        this.zzg = contextProvider;
        this.zzh = scopeProvider;
    }

    @Override
    public final zzbtz zzb() {
        // Each provider is cast to one concrete type: zzbue, zzatn, c1_2 or zzdru. A provider of
        // any other type throws ClassCastException. The connection provider must be zzbse so that
        // it returns a ConnectionClient.
        zzbuc wrapper = ((zzbue) zza).zzb();
        zzcqy registrar = (zzcqy) zzb.zzb();
        ConnectionClient client = ((zzbse) zzc).zzb();
        zzate dispatcher = ((zzatn) zzd).zzb();
        // The adapter comes from zzbcp.zza on each call, not from a constructor argument.
        BluetoothAdapter adapter = zzbcp.zza.zza();
        zzhlb.zzb(adapter);
        PackageManager packageManager = ((c1_2) zzf).a();
        Context context = (Context) zzg.zzb();
        // A new zzbtz is built on every call. Its argument order must match the zzbtz constructor.
        pa.a_2 scope = ((zzdru) zzh).zzb();
        return new zzbtz(wrapper, registrar, client, dispatcher, adapter, packageManager, context, scope);
    }
}
