package app.incomingcall.handler;

import com.google.android.gms.internal.wear_companion.ValueSink;

/**
 * Declares no members of its own beyond those of ValueSink.
 */
public interface ApiClient extends ValueSink {
}
