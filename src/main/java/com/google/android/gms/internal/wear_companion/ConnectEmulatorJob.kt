/*
 * Registers a connection configuration for the emulator and then looks it up, or marks the step as
 * failed. The configuration is built from the setup state's emulatorId when a connection type is
 * set; otherwise a network server configuration is used. On success the owner's
 * findConfiguration() runs, and on failure the status becomes API_ERROR.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep

internal suspend fun connectEmulatorJob(owner: EmulatorConnectionSetupStepImpl) {
  val config =
    owner.setupState.connectionType
      ?.let {
        ConnectionConfiguration(
          it.emulatorId,
          it.emulatorId,
          2,
          2,
          true,
        )
      }
      ?: ConnectionConfiguration.createNetworkServerConfig()
  val createResult =
    zzapq.zzb(owner.connectionClient.putConfig(config))
  createResult.onSuccess {
    EmulatorConnectionLogger.getLogger().info(LogConnectionCreated)
    owner.findConfiguration()
  }
  createResult.onFailure { exception: Throwable ->
    EmulatorConnectionLogger.getLogger().error(exception, LogConnectionConfigFailed)
    owner.setStatus(EmulatorConnectionSetupStep.Status.API_ERROR)
  }
}
