/*
 * zzeco factory for WearComponentImpl. Each zza() call returns a new ProviderMembersInjector bound
 * to the held component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzeco;
import com.google.android.gms.internal.wear_companion.zzecp;

final class ServiceFactory2 implements zzeco {
    private final WearComponentImpl component;

    @Override
    public final zzecp zza() {
        return new ProviderMembersInjector(this.component, null);
    }

    ServiceFactory2(WearComponentImpl wearComponentImpl, ServiceFactory2Marker marker) {
        this.component = wearComponentImpl;
    }

}
