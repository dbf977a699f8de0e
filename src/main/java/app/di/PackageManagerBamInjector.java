/*
 * Fills a WearRestoreModelImpl's dispatcher, backup client, restore listener manager, activity
 * provider and PackageManager from the AppComponent, acting as the zzbag injector that
 * Q6ProviderFactory creates. accept casts its argument, assigns the fields in order, and
 * null-checks the PackageManager before the last write.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzbag;
import com.google.android.gms.internal.wear_companion.RestoreListenerManager;
import com.google.android.gms.internal.wear_companion.WearRestoreModelImpl;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import dagger.internal.Preconditions;

final class PackageManagerBamInjector implements zzbag {

    private final PackageManagerBamInjector self = this;

    private final AppComponent component;

    PackageManagerBamInjector(AppComponent appComponent, EmptyModuleP6 emptyModuleP6) {
        this.component = appComponent;
    }

    @Override
    public final void accept(Object object) {
        WearRestoreModelImpl wearRestoreModelImpl = (WearRestoreModelImpl) object;

        wearRestoreModelImpl.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(component);
        wearRestoreModelImpl.wearBackupClient = AppComponent.getWearBackupClient(component);
        // The listener manager is built here from a second getWearBackupClient call rather than
        // taken from the component; whether it shares a client with wearBackupClient depends on
        // that accessor.
        wearRestoreModelImpl.restoreListenerManager = new RestoreListenerManager(AppComponent.getWearBackupClient(component));
        wearRestoreModelImpl.invisibleActivityProvider = AppComponent.activityRegistrarProvider(component).get();
        PackageManager packageManager = AppComponent.getPackageManagerProvider(component).get();
        // packageManager is assigned only after Preconditions.checkNotNullFromProvides returns
        // normally.
        Preconditions.checkNotNullFromProvides(packageManager);
        wearRestoreModelImpl.packageManager = packageManager;
    }
}
