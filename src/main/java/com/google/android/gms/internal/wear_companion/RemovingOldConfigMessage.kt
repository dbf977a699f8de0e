/*
 * Builds text naming the configuration, using its string form, only when invoked.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

internal class RemovingOldConfigMessage(private val config: ConnectionConfiguration) :
  () -> String {
  override fun invoke() = "Removing old ConnectionConfiguration $config"
}
