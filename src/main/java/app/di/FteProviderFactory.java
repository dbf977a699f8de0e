/*
 * zzftd factory whose zza returns a new FtiInjector bound to the AppComponent on each call; that
 * injector fills VersionInfoModelImpl fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzftd;
import com.google.android.gms.internal.wear_companion.zzfte;

final class FteProviderFactory implements zzftd {

    private final AppComponent component;

    FteProviderFactory(AppComponent appComponent, EmptyModuleO5 emptyModuleO5) {

        this.component = appComponent;
    }

    @Override
    public final zzfte zza() {
        return new FtiInjector(component,null);
    }
}
