package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.wearable.ConnectionClient;

import permission.PermissionManager;

public final class CdmAssociationManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider zza;
    private final javax.inject.Provider zzb;
    private final javax.inject.Provider zzc;
    private final javax.inject.Provider zzd;
    private final javax.inject.Provider zze;
    private final javax.inject.Provider zzf;
    private final javax.inject.Provider zzg;
    private final javax.inject.Provider zzh;

    public CdmAssociationManagerFactory(javax.inject.Provider cdmWrapperProvider, javax.inject.Provider permissionSyncProvider, javax.inject.Provider connectionClientProvider, javax.inject.Provider stateProvider, javax.inject.Provider bluetoothProvider, javax.inject.Provider packageManagerProvider, javax.inject.Provider contextProvider, javax.inject.Provider scopeProvider) {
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
    public final CdmAssociationManager get() {
        // Each provider is cast to one concrete type: CompanionDeviceManagerWrapperFactory or MainScopeFactory. A provider of
        // any other type throws ClassCastException. The connection provider must be WearableConnectionClientFactory so that
        // it returns a ConnectionClient.
        CompanionDeviceManagerWrapper wrapper = ((CompanionDeviceManagerWrapperFactory) zza).get();
        InvisibleActivityProvider registrar = (InvisibleActivityProvider) zzb.get();
        ConnectionClient client = ((WearableConnectionClientFactory) zzc).get();
        MainDispatcherHolder dispatcher = ((MainScopeFactory) zzd).get();
        // The adapter comes from BluetoothAdapterHolder on each call, not from a constructor argument.
        BluetoothAdapter adapter = BluetoothAdapterHolder.INSTANCE.getAdapter();
        dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
        PackageManager packageManager = (PackageManager) zzf.get();
        Context context = (Context) zzg.get();
        // A new manager is built on every call. Its argument order must match the constructor.
        PermissionManager scope = (PermissionManager) zzh.get();
        return new CdmAssociationManager(wrapper, registrar, client, dispatcher, adapter, packageManager, context, scope);
    }
}
