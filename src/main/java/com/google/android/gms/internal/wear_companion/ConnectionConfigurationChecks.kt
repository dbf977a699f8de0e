package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

/** Connection configuration checks of the setup steps. */
object ConnectionConfigurationChecks {
  /** Whether the configuration links an enabled watch that is connected now. */
  @JvmStatic
  fun isEnabledAndConnected(configuration: ConnectionConfiguration): Boolean =
    configuration.isEnabled && configuration.isConnected
}
