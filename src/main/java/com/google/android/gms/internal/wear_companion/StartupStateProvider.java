/*
 * Supplies the startup-state sink through getState.
 */
package com.google.android.gms.internal.wear_companion;

public interface StartupStateProvider {
   StartupState getState();
}
