package proxy;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a ProxyService's members; the service looks it up in the SDK's component and hands itself to it. */
public interface ProxyMembersInjector extends ValueSink<Object> {
    void zza(Object service);

    @Override
    default void accept(Object service) {
        zza(service);
    }
}
