package setupstatus;

import com.google.android.gms.internal.wear_companion.ValueSink;

/**
 * Injects a PersistentSetupStatusReceiver's members; the receiver looks it up in the persistent
 * process's component and hands itself to it.
 */
public interface SetupStatusReceiverInjector extends ValueSink<Object> {
    void zza(Object receiver);

    @Override
    default void accept(Object receiver) {
        zza(receiver);
    }
}
