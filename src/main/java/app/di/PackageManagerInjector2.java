/*
 * Fills a BackupSettingsModelImpl's backup client, activity provider and PackageManager from the
 * AppComponent, acting as the zzedd injector that Q0ProviderFactory creates. accept casts its
 * argument first, so a wrong type throws ClassCastException before any field is set.
 */
package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.zzedd;
import com.google.android.gms.internal.wear_companion.BackupSettingsModelImpl;
import dagger.internal.Preconditions;

final class PackageManagerInjector2 implements zzedd {

    private final PackageManagerInjector2 self = this;

    private final AppComponent component;

    PackageManagerInjector2(AppComponent appComponent, EmptyModuleP0 emptyModuleP0) {
        this.component = appComponent;
    }

    @Override
    public final void accept(Object object) {
        BackupSettingsModelImpl backupSettingsModel = (BackupSettingsModelImpl) object;

        // These two are set before the PackageManager is fetched, so a failure there leaves them
        // already assigned.
        backupSettingsModel.wearBackupClient = AppComponent.getWearBackupClient(component);
        backupSettingsModel.invisibleActivityProvider = AppComponent.activityRegistrarProvider(component).get();
        // The PackageManager step matches PackageManagerBamInjector's, but this model gets no
        // dispatcher or restore listener manager.
        PackageManager packageManager = AppComponent.getPackageManagerProvider(component).get();
        // packageManager is written only if Preconditions.checkNotNullFromProvides returns normally.
        Preconditions.checkNotNullFromProvides(packageManager);
        backupSettingsModel.packageManager = packageManager;


    }
}
