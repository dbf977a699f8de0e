/*
 * Marks a ValueSink as an editor session without adding any methods.
 */
package com.google.android.gms.internal.wear_companion;

public interface EditorSession extends ValueSink {
}
