/*
 * CarrierReceiverInjectorFactory for AppComponent. Each zza() returns a new
 * CarrierChangedReceiverInjector, while CarrierReceiverMembersInjector fills the same interface
 * from WearComponentImpl.
 */
package app.di;

import emergency.CarrierReceiverInjector;
import emergency.CarrierReceiverInjectorFactory;

final class ReceiverFactory4 implements CarrierReceiverInjectorFactory {
    private final AppComponent component;

    @Override
    public final CarrierReceiverInjector zza() {
        return new CarrierChangedReceiverInjector(this.component, null);
    }

    ReceiverFactory4(AppComponent appComponent, ReceiverFactory4Marker marker) {
        this.component = appComponent;
    }

}
