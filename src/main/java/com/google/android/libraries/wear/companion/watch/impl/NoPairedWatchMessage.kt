/*
 * Log text for a failed lookup by address; on invoke it lists the macAddress of each given watch,
 * and an empty list prints as [].
 */
package com.google.android.libraries.wear.companion.watch.impl

import app.companion.watch.WatchImpl

internal class NoPairedWatchMessage(
  private val watches: List<WatchImpl>,
  private val address: String,
) : () -> String {
  override fun invoke(): String {
    return "No paired watch with address $address. Found only ${watches.map { it.macAddress.get() }}"
  }
}
