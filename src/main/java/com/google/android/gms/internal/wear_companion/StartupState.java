/*
 * Value sink type for startup state; it adds nothing to ValueSink.
 */
package com.google.android.gms.internal.wear_companion;

public interface StartupState extends ValueSink {
}
