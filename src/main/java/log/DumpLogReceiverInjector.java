package log;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a DumpLogReceiver's members; DumpLogReceiver looks it up in the SDK's component. */
public interface DumpLogReceiverInjector extends ValueSink<Object> {
}
