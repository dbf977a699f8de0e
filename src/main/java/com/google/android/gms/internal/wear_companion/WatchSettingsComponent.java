/*
 * Marker interface extending ValueSink without adding any members.
 */
package com.google.android.gms.internal.wear_companion;

public interface WatchSettingsComponent extends ValueSink {
}
