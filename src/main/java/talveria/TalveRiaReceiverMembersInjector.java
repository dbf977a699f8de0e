package talveria;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects an AppProcessTalveRiaReceiver; the receiver looks it up in the SDK's component. */
public interface TalveRiaReceiverMembersInjector extends ValueSink<Object> {
}
