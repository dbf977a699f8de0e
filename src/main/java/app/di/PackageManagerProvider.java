package app.di;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Offers the package manager both through getPackageManager and through zzb. Each asks
 * applicationContextProvider afresh and passes the result to Preconditions.checkNotNullFromProvides first, so keep the two in
 * step.
 */
public final class PackageManagerProvider implements Factory {
    private final ApplicationContextProvider applicationContextProvider;

    public PackageManagerProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    public final PackageManager getPackageManager() {
        PackageManager packageManager = this.applicationContextProvider.getPackageManager();
        Preconditions.checkNotNullFromProvides(packageManager);
        return packageManager;
    }

    @Override
    public final Object get() {
        PackageManager packageManager = this.applicationContextProvider.getPackageManager();
        Preconditions.checkNotNullFromProvides(packageManager);
        return packageManager;
    }
}
