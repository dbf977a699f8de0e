package watch;

import com.google.android.gms.internal.wear_companion.ValueSink;

/**
 * Injects a PairedWatchesBroadcastReceiver's members in the persistent process; the receiver looks
 * it up in the SDK's component and hands itself to it.
 */
public interface PairedWatchesReceiverMembersInjector extends ValueSink<Object> {
    void injectMembers(Object receiver);

    @Override
    default void accept(Object receiver) {
        injectMembers(receiver);
    }
}
