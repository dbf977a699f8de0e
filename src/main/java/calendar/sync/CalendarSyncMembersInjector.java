package calendar.sync;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a CalendarSyncWorker's members; CalendarSyncWorker looks it up in the SDK's component and calls accept. */
public interface CalendarSyncMembersInjector extends ValueSink<Object> {
    void injectMembers(Object instance);

    @Override
    default void accept(Object instance) {
        injectMembers(instance);
    }
}
