package wifi.entry;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a WifiEntryActivity's members; WifiEntryActivity looks it up in the SDK's component. */
public interface WifiEntryInjector extends ValueSink<Object> {
}
