package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzbag;
import com.google.android.gms.internal.wear_companion.zzbam;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import dagger.internal.Preconditions;

final class PackageManagerBamInjector implements zzbag {

    private final PackageManagerBamInjector self = this;

    private final AppComponent component;

    PackageManagerBamInjector(AppComponent appComponent, EmptyModuleP6 emptyModuleP6) {
        this.component = appComponent;
    }

    @Override
    public final void zza(Object object) {
        zzbam wearRestoreModelImpl = (zzbam) object;

        // Four fields are set before the PackageManager is fetched; if that fetch or its check
        // throws, they keep their new values.
        wearRestoreModelImpl.zza = AppComponent.getMainCoroutineDispatcher(component);
        wearRestoreModelImpl.zzb = AppComponent.getWearBackupClient(component);
        wearRestoreModelImpl.zze = AppComponent.getRestoreListenerManager(component);
        wearRestoreModelImpl.zzc = (InvisibleActivityProvider) AppComponent.getActivityRegistrar(component).get();
        PackageManager packageManager = AppComponent.getPackageManagerProvider(component).get();
        // zzd is assigned only after Preconditions.checkNotNullFromProvides returns normally.
        Preconditions.checkNotNullFromProvides(packageManager);
        wearRestoreModelImpl.zzd = packageManager;
    }
}
