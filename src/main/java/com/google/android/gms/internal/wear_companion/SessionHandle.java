/*
 * Value sink type for a session; it adds nothing to ValueSink.
 */
package com.google.android.gms.internal.wear_companion;

public interface SessionHandle extends ValueSink {
}
