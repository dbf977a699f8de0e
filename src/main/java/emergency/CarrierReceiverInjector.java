package emergency;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a CarrierChangedReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface CarrierReceiverInjector extends ValueSink<Object> {
    void zza(Object receiver);

    @Override
    default void accept(Object receiver) {
        zza(receiver);
    }
}
