package app.timesync;

import com.google.android.gms.internal.wear_companion.ValueSink;

/** Injects a TimeSyncBroadcastReceiver's members; the receiver looks it up in the SDK's component and hands itself to it. */
public interface TimeSyncReceiverComponent extends ValueSink<Object> {
}
