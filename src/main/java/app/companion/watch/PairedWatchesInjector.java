package app.companion.watch;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a PairedWatchesBroadcastReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface PairedWatchesInjector extends ValueSink<Object> {
}
