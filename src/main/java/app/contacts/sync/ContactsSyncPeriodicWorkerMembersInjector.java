package app.contacts.sync;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** The periodic contacts sync worker's members injector in the SDK's component: what the worker hands itself to. */
public interface ContactsSyncPeriodicWorkerMembersInjector extends ValueSink<Object> {
    void injectMembers(Object worker);

    @Override
    default void accept(Object worker) {
        injectMembers(worker);
    }
}
