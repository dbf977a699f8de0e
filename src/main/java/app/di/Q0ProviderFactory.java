/*
 * zzedc factory whose zza returns a new PackageManagerInjector2 bound to the AppComponent on each
 * call; that injector fills BackupSettingsModelImpl fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzedc;
import com.google.android.gms.internal.wear_companion.zzedd;

final class Q0ProviderFactory implements zzedc {

    private final AppComponent component;

    Q0ProviderFactory(AppComponent appComponent, EmptyModuleN0 emptyModuleN0) {

        this.component = appComponent;
    }

    @Override
    public final zzedd zza() {
        return new PackageManagerInjector2(component,null);
    }
}
