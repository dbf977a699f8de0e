/*
 * Supplies a log message stating that the data sync feature flag is enabled, followed by the
 * connection user type's string form.
 */
package com.google.android.gms.internal.wear_companion

import db.ConnectionUserType

internal class DataSyncFeatureFlagLog(private val userType: ConnectionUserType) : () -> Any? {
  operator override fun invoke(): Any? {
    return "AwaitDataSyncFeatureFlagEnabled: true, ConnectionUserType: " + userType + "}"
  }
}
