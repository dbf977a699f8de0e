package app.incomingcall;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** The incoming-call service's members injector in the SDK's component: what the service hands itself to. */
public interface IncomingCallServiceComponent extends ValueSink<Object> {
}
