/*
 * Supplies fixed text stating that no watch configs were found.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object NoWatchConfigsMessage : () -> String {
  override fun invoke(): String = "No watch configs found"
}
