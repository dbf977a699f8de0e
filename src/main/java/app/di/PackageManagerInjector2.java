package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.gms.internal.wear_companion.zzedd;
import com.google.android.gms.internal.wear_companion.zzedj;
import dagger.internal.Preconditions;

final class PackageManagerInjector2 implements zzedd {

    private final PackageManagerInjector2 self = this;

    private final AppComponent component;

    PackageManagerInjector2(AppComponent appComponent, EmptyModuleP0 emptyModuleP0) {
        this.component = appComponent;
    }

    @Override
    public final void zza(Object object) {
        zzedj backupSettingsModel = (zzedj) object;

        // zzb and zzc are set before the PackageManager is fetched, so a failure there leaves them
        // already assigned.
        backupSettingsModel.zzb = AppComponent.getWearBackupClient(component);
        backupSettingsModel.zzc = (InvisibleActivityProvider) AppComponent.getActivityRegistrar(component).get();
        PackageManager packageManager = AppComponent.getPackageManagerProvider(component).get();
        // zzd is written only if Preconditions.checkNotNullFromProvides returns normally.
        Preconditions.checkNotNullFromProvides(packageManager);
        backupSettingsModel.zzd = packageManager;


    }
}
