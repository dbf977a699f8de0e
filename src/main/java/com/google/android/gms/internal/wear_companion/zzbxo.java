package com.google.android.gms.internal.wear_companion;

/**
 * Adds nothing beyond ValueSink; it exists only as a distinct type.
 */
public interface zzbxo extends ValueSink {}
