package app.boot;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a WearBootReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface BootReceiverComponent extends ValueSink<Object> {
    void injectMembers(Object receiver);

    @Override
    default void accept(Object receiver) {
        injectMembers(receiver);
    }
}
