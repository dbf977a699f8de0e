/*
 * zzawv implementation for WearComponentImpl. Each zza() returns a new ServiceMembersInjector,
 * acting as the counterpart of EventBuilderFactory on AppComponent.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzawv;
import com.google.android.gms.internal.wear_companion.zzaww;

final class ServiceEventFactory implements zzawv {
    private final WearComponentImpl component;

    @Override
    public final zzaww zza() {
        return new ServiceMembersInjector(this.component, null);
    }

    ServiceEventFactory(WearComponentImpl wearComponentImpl, ServiceEventFactoryMarker marker) {
        this.component = wearComponentImpl;
    }

}
