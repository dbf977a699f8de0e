/*
 * zzfrx factory for WearComponentImpl. Each zza() call returns a new ServiceMembersInjector2 bound
 * to the held component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzfrx;
import com.google.android.gms.internal.wear_companion.zzfry;

final class ServiceFactory3 implements zzfrx {
    private final WearComponentImpl component;

    @Override
    public final zzfry zza() {
        return new ServiceMembersInjector2(this.component, null);
    }

    ServiceFactory3(WearComponentImpl wearComponentImpl, ServiceFactory3Marker marker) {
        this.component = wearComponentImpl;
    }

}
