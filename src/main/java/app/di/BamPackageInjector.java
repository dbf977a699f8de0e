/*
 * Fills a zzbam object's five fields from services held by a WearComponentImpl, acting as the
 * zzbag injector for the wear component. The component is captured at construction and read on
 * every zza call. Each call casts its argument, assigns zza, zzb, zze and zzc, then fetches and
 * null-checks the PackageManager before setting zzd.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzbag;
import com.google.android.gms.internal.wear_companion.zzbam;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import dagger.internal.Preconditions;

final class BamPackageInjector implements zzbag {

    private final BamPackageInjector self = this;

    private final WearComponentImpl component;

    BamPackageInjector(WearComponentImpl wearComponentImpl, EmptyModuleOe emptyModuleOe) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void zza(Object object) {
        // A non-zzbam argument throws ClassCastException here, before any field is written.
        zzbam wearRestoreModelImpl = (zzbam) object;

        wearRestoreModelImpl.zza = WearComponentImpl.getMainCoroutineDispatcher(component);
        wearRestoreModelImpl.zzb = WearComponentImpl.getWearBackupClient(component);
        wearRestoreModelImpl.zze = WearComponentImpl.getRestoreListenerManager(component);
        // The activity registrar result is cast to InvisibleActivityProvider; a mismatch throws
        // ClassCastException after zza, zzb and zze are already set.
        wearRestoreModelImpl.zzc = (InvisibleActivityProvider) WearComponentImpl.getActivityRegistrar(component).get();
        // The PackageManager is fetched last; if this or Preconditions.checkNotNullFromProvides throws, zza, zzb, zze and zzc
        // keep their new values and zzd does not.
        PackageManager packageManager = WearComponentImpl.getPackageManagerProvider(component).get();
        Preconditions.checkNotNullFromProvides(packageManager);
        wearRestoreModelImpl.zzd = packageManager;
    }
}
