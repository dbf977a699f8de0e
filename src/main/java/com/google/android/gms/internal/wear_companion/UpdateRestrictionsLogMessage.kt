/*
 * Builds, on each invoke, a text naming the connection whose restrictions are about to be updated.
 */
package com.google.android.gms.internal.wear_companion

internal class UpdateRestrictionsLogMessage(private val connectionName: String) : () -> String {
  override fun invoke(): String = "Going to update the restrictions for Connection: $connectionName"
}
