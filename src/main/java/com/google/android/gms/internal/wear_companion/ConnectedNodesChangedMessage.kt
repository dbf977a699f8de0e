/*
 * Lazily supplies the debug message logged when connected nodes change.
 */
package com.google.android.gms.internal.wear_companion

internal object ConnectedNodesChangedMessage : () -> String {
  override fun invoke() = "Connected nodes changed, refreshing the paired watches."
}
