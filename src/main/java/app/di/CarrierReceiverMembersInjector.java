/*
 * Injects a CarrierChangedReceiver from a WearComponentImpl. zza sets the receiver's field a to
 * the object supplied by the component's emergency number sync client provider, cast to zzcbw.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcbw;
import com.google.android.libraries.wear.companion.emergency.listener.CarrierChangedReceiver;
import emergency.CarrierReceiverInjector;

final class CarrierReceiverMembersInjector implements CarrierReceiverInjector {
    private final WearComponentImpl component;
    private final CarrierReceiverMembersInjector self;

    /**
     * If the argument is not a CarrierChangedReceiver, the cast throws ClassCastException and
     * nothing is assigned.
     */
    @Override
    public final void zza(Object obj) {
        ((CarrierChangedReceiver) obj).a = (zzcbw) WearComponentImpl.emergencyNumberSyncClientProvider(this.component).get();
    }

    CarrierReceiverMembersInjector(WearComponentImpl wearComponentImpl, CarrierReceiverMembersInjectorMarker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
