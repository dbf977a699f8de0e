/*
 * Fills the four fields zza to zzd of a zzbxs from WearComponentImpl. They receive, in order, the
 * consent manager, the main dispatcher, the package manager and the value of getRowLe.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzbxo;
import com.google.android.gms.internal.wear_companion.zzbxs;
import dagger.internal.Preconditions;

final class PackageInfoInjector implements zzbxo {
    private final PackageInfoInjector self = this;
    private final WearComponentImpl appComponent;

    PackageInfoInjector(WearComponentImpl wearComponentImpl, Marker4 marker4) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final void zza(Object obj) {
        // obj must be a zzbxs; any other type throws ClassCastException before the first field is
        // set.
        zzbxs zzbxs = (zzbxs) obj;
        zzbxs.zza = WearComponentImpl.getConsentManager(this.appComponent);
        zzbxs.zzb = WearComponentImpl.getMainCoroutineDispatcher(this.appComponent);
        // The package manager is passed to Preconditions.checkNotNullFromProvides before it is stored, the same way
        // PackageManagerProvider returns it.
        PackageManager packageManager = WearComponentImpl.getPackageManagerProvider(this.appComponent).getPackageManager2();
        Preconditions.checkNotNullFromProvides(packageManager);
        zzbxs.zzc = packageManager;
        // getRowLe's value is stored as returned, with no null check, unlike the package manager
        // above.
        zzbxs.zzd = WearComponentImpl.getRowLe(this.appComponent);
    }
}
