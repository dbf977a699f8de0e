package locale;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a LocaleChangedReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface LocaleReceiverMembersInjector extends ValueSink<Object> {
    void injectMembers(Object receiver);

    @Override
    default void accept(Object receiver) {
        injectMembers(receiver);
    }
}
