/*
 * zzbaf factory whose zza returns a new PackageManagerBamInjector for the AppComponent on each
 * call; QeProviderFactory is its wear-component counterpart.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbaf;
import com.google.android.gms.internal.wear_companion.zzbag;

final class Q6ProviderFactory implements zzbaf {

    private final AppComponent component;

    Q6ProviderFactory(AppComponent appComponent, EmptyModuleN6 emptyModuleN6) {

        this.component = appComponent;
    }

    @Override
    public final zzbag zza() {
        return new PackageManagerBamInjector(component,null);
    }
}
