/*
 * Log text naming the ConnectionType that was guessed when the stored one could not be read; the
 * type is captured at construction and formatted only when invoke runs.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class ConnectionTypeFallbackMessage(
  private val type: ConnectionType,
) : () -> String {
  override fun invoke(): String {
    return "Couldn't read ConnectionType from db, guessing it to be $type"
  }
}
