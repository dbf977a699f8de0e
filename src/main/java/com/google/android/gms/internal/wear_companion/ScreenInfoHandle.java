/*
 * Value sink type for screen info; it adds nothing to ValueSink.
 */
package com.google.android.gms.internal.wear_companion;

public interface ScreenInfoHandle extends ValueSink {
}
