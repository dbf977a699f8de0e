package app.di;

import com.google.android.gms.internal.wear_companion.zzbxn;
import com.google.android.gms.internal.wear_companion.zzbxo;

/**
 * Implements zzbxn for AppComponent. Each zza() call returns a new PackageInfoInjector2, not the
 * WearComponentImpl-based PackageInfoInjector in this package.
 */
final class PackageInfoInjectorFactory implements zzbxn {
    private final AppComponent appComponent;

    PackageInfoInjectorFactory(AppComponent appComponent, PackageInfoInjectorFactoryTag tag) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzbxo zza() {
        return new PackageInfoInjector2(this.appComponent, null);
    }
}
