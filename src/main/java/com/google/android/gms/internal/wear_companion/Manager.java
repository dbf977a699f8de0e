/*
 * Names a kind of ValueSink and adds no members of its own.
 */
package com.google.android.gms.internal.wear_companion;

public interface Manager extends ValueSink {}
