/*
 * zzcfy factory whose zza returns a new ChaInjector bound to the AppComponent on each call;
 * Q9ProviderFactory does the same for the wear component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcfy;
import com.google.android.gms.internal.wear_companion.zzcfz;

final class Q2ProviderFactory implements zzcfy {

    private final AppComponent component;

    Q2ProviderFactory(AppComponent appComponent, EmptyModuleN2 emptyModuleN2) {

        this.component = appComponent;
    }

    @Override
    public final zzcfz zza() {
        return new ChaInjector(component,null);
    }
}
