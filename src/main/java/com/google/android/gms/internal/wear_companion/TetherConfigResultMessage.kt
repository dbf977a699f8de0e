/*
 * Formats a log line for a tether-configuration attempt, giving the connection type and whether
 * the result reports success; isSuccess is read only when the logger invokes it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class TetherConfigResultMessage(
  connectionType: ConnectionType,
  result: SuccessOrFailure
) : () -> String {
  private val connectionType: ConnectionType = connectionType
  
  private val result: SuccessOrFailure = result

  override operator fun invoke(): String {
    val succeeded = result.isSuccess()
    return "setting tether config, connection type: $connectionType, succeeded: $succeeded"
  }
}
