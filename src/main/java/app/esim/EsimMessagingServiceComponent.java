package app.esim;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** The eSIM FCM service's members injector in the SDK's component: what the service hands itself to. */
public interface EsimMessagingServiceComponent extends ValueSink<Object> {
    void injectMembers(Object instance);

    @Override
    default void accept(Object value) {
        injectMembers(value);
    }
}
