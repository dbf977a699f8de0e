/*
 * Formats a log line only when invoked; the line names a required system feature and the
 * connection type that needs it but lacks it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class MissingRequiredConfigMessage(requirement: SystemFeature, connectionType: ConnectionType) : () -> String {
  
  private val requirement: SystemFeature = requirement
  
  private val connectionType: ConnectionType = connectionType

  override operator fun invoke(): String {
    return "$requirement is required for ConnectionType $connectionType, but not present"
  }
}
