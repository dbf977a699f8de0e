package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

/**
 * Offers the package manager both through getPackageManager and through zzb. Each asks
 * applicationContextProvider afresh and passes the result to zzhlb.zzb first, so keep the two in
 * step.
 */
public final class PackageManagerProvider implements zzhkw {
    private final ApplicationContextProvider applicationContextProvider;

    public PackageManagerProvider(ApplicationContextProvider applicationContextProvider2) {
        this.applicationContextProvider = applicationContextProvider2;
    }

    public final PackageManager getPackageManager() {
        PackageManager packageManager = this.applicationContextProvider.getPackageManager2();
        zzhlb.zzb(packageManager);
        return packageManager;
    }

    @Override
    public final Object zzb() {
        PackageManager packageManager = this.applicationContextProvider.getPackageManager2();
        zzhlb.zzb(packageManager);
        return packageManager;
    }
}
