/*
 * zzeco factory whose zza returns a new EcyInjector bound to the AppComponent on each call; that
 * injector fills ActiveUnlockModelImpl fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzeco;
import com.google.android.gms.internal.wear_companion.zzecp;

final class OdProviderFactory implements zzeco {

    private final AppComponent component;

    OdProviderFactory(AppComponent appComponent, EmptyModuleLa emptyModuleLa) {
        this.component = appComponent;
    }

    @Override
    public final zzecp zza() {
        return new EcyInjector(component,null);
    }
}
