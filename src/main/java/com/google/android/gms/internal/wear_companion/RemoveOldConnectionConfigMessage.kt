/*
 * Formats a log line naming the old connection configuration being removed, using its string form
 * and only when invoked.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

internal class RemoveOldConnectionConfigMessage(configuration: ConnectionConfiguration) : () -> String {
  
  private val configuration: ConnectionConfiguration = configuration

  override operator fun invoke(): String {
    return "Removing old ConnectionConfiguration $configuration"
  }
}
