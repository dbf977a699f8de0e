package app.calendar;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a CalendarSyncBroadcastReceiver's members; the receiver looks it up in the SDK's component and calls accept. */
public interface CalendarSyncReceiverComponent extends ValueSink<Object> {
    void zza(Object instance);

    @Override
    default void accept(Object instance) {
        zza(instance);
    }
}
