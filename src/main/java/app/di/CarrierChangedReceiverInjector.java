/*
 * Fills a CarrierChangedReceiver's emergencyNumberSyncClient from the AppComponent's
 * completion-callback provider when the receiver is passed to zza. Only the component is kept from
 * the constructor.
 */
package app.di;

import app.emergency.CarrierChangedReceiverInjection;

import com.google.android.gms.internal.wear_companion.zzcbw;
import com.google.android.libraries.wear.companion.emergency.listener.CarrierChangedReceiver;

final class CarrierChangedReceiverInjector implements CarrierChangedReceiverInjection {
    private final CarrierChangedReceiverInjector self = this;
    private final AppComponent appComponent;

    CarrierChangedReceiverInjector(AppComponent appComponent, Marker1 marker1) {
        this.appComponent = appComponent;
    }

    @Override
    public final void zza(Object obj) {
        // obj must be a CarrierChangedReceiver; any other type throws ClassCastException before
        // the field is set.
        CarrierChangedReceiver carrierChangedReceiver = (CarrierChangedReceiver) obj;
        // The provider is asked again on each call, and its result must be a zzcbw or the cast
        // throws.
        zzcbw zzcbw = (zzcbw) AppComponent.getCompletionCallback(this.appComponent).get();
        carrierChangedReceiver.emergencyNumberSyncClient = zzcbw;
    }
}
