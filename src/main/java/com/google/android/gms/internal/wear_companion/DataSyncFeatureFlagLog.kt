package com.google.android.gms.internal.wear_companion

import db.ConnectionUserType as b_2

/**
 * Only userType varies; the feature flag part of the text is fixed as true.
 */
internal class DataSyncFeatureFlagLog(private val userType: b_2) : () -> Any? {
  operator override fun invoke(): Any? {
    return "AwaitDataSyncFeatureFlagEnabled: true, ConnectionUserType: " + userType + "}"
  }
}
