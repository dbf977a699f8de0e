/*
 * Supplies an EditorSession through its one getSession method.
 */
package com.google.android.gms.internal.wear_companion;

public interface EditorSessionProvider {
    EditorSession getSession();
}
