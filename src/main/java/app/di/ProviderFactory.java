/*
 * Implements zzdwy for WearComponentImpl. Each zza() call returns a new ProviderMembersInjector2
 * over the held component, so separate callers get separate injectors.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzdwy;
import com.google.android.gms.internal.wear_companion.zzdwz;

final class ProviderFactory implements zzdwy {
    private final WearComponentImpl component;

    @Override
    public final zzdwz zza() {
        return new ProviderMembersInjector2(this.component, null);
    }

    ProviderFactory(WearComponentImpl wearComponentImpl, ProviderFactoryMarker marker) {
        this.component = wearComponentImpl;
    }

}
