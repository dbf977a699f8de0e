/*
 * Updates the restrictions on the wearable connection config named after the current setup step,
 * but only when they need to change. restrictIfNeeded skips tethered and untethered types and
 * compares the type's params for true and for false, each merged with setupState.connectionParams.
 * When they differ, applyRestrictions loads all configs and copies the matching one with the new
 * restrictions. updateConnectionConfig then writes it and disables and re-enables the connection.
 * Each step runs only after the previous one succeeded, and failures come back as ConfigError
 * values.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import app.setup.SetupLog

internal class ConnectionRestrictionsManager(
  internal val connectionClient: ConnectionClient,
  private val setupState: SetupState,
) {
  suspend fun restrictIfNeeded(): Result<Any> {
    val connectionUserType = setupState.connectionUserType.connectionType
    // Tethered and untethered types are logged and reported as success without touching any
    // config.
    if (connectionUserType == ConnectionType.TETHERED || connectionUserType == ConnectionType.UNTETHERED) {
      logger.info(UnsupportedConnectionTypeMessage(connectionUserType))
      return Result.success(Unit)
    }
    val currentParams =
      connectionUserType.paramsFor(true).mergeParams(
        setupState.connectionParams,
      )
    val targetParams =
      connectionUserType.paramsFor(false).mergeParams(
        setupState.connectionParams,
      )
    // Equal merged params mean no config write and a plain success.
    if (currentParams.matches(targetParams)) {
      logger.info(NoParamChangeMessage)
      return Result.success(Unit)
    }
    return applyRestrictions(targetParams)
  }

  private suspend fun disableConnectionInternal(name: String): Result<Any> {
    val disableResult =
      retryWithBackoff(
        logTag,
        1000L,
        5000L,
        2.0,
        { disableConnectionAction(name) },
      )
    // A failure left after the retries is logged and replaced by CONFIG_DISABLE_ERROR, so callers
    // never see the underlying exception.
    val error = disableResult.exceptionOrNull()
    if (error != null) {
      logger.warnWithThrowable(error, DisableConnectionFailureMessage)
      return Result.failure(ConfigError.CONFIG_DISABLE_ERROR)
    }
    return disableResult
  }

  private suspend fun enableConnectionInternal(name: String): Result<Any> {
    val enableResult =
      retryWithBackoff(
        logTag,
        1000L,
        5000L,
        2.0,
        { enableConnectionAction(name) },
      )
    // Same mapping as the disable path, but to CONFIG_RE_ENABLE_ERROR.
    val error = enableResult.exceptionOrNull()
    if (error != null) {
      logger.warnWithThrowable(error, EnableConnectionFailureMessage)
      return Result.failure(ConfigError.CONFIG_RE_ENABLE_ERROR)
    }
    return enableResult
  }

  private suspend fun updateConnectionConfig(
    name: String,
    configuration: ConnectionConfiguration,
  ): Result<Any> {
    val updateResult = zzapq.zzc(connectionClient.putConfig(configuration))
    // Each later step runs only while result is a success, so the first failure is returned; a
    // failed putConfig returns CONFIG_UPDATE_ERROR, and the connection is never disabled or
    // re-enabled.
    var result: Result<Any> = updateResult
    if (updateResult.isFailure) {
      val error = updateResult.exceptionOrNull()
      if (error != null) {
        logger.warnWithThrowable(error, UpdateConfigFailureMessage)
      }
      result = Result.failure(ConfigError.CONFIG_UPDATE_ERROR)
    }
    if (result.isSuccess) {
      result = disableConnectionInternal(name)
    }
    if (result.isSuccess) {
      result = enableConnectionInternal(name)
    }
    return result
  }

  private suspend fun applyRestrictions(params: ConnectionParams): Result<Any> {
    val name = setupState.currentStep.displayName
    logger.info(UpdateRestrictionsLogMessage(name))
    var configResult = zzapq.zzb(connectionClient.getConfigs())
    // A successful fetch without a value counts as a failure.
    if (configResult.isSuccess && configResult.getOrNull() == null) {
      configResult = Result.failure(IllegalStateException("Received a null result when a value was required."))
    }
    val configError = configResult.exceptionOrNull()
    if (configError != null) {
      logger.errorWithThrowable(configError, ConfigFetchFailureMessage)
      return Result.failure(ConfigError.CONFIG_NOT_LOADED)
    }
    // Picks the first config whose name equals the step's display name; any later duplicates are
    // ignored.
    val config = configResult.getOrNull()?.firstOrNull { it.name == name }
    if (config == null) {
      logger.info(ConfigNotFoundMessage(name))
      return Result.failure(ConfigError.CONFIG_NOT_FOUND)
    }
    // Copies the found config and swaps in only the restrictions derived from params.
    val updatedConfig =
      ConnectionConfiguration
        .builder(config)
        .setRestrictions(params.toConnectionRestrictions())
        .build()
    logger.info(UpdatingConfigMessage)
    return updateConnectionConfig(name, updatedConfig)
  }

  private companion object {
    private val logger = SetupLog.getLogger().withPrefix("[ConnRestrictions]")
    /**
     * The tag used for retryWithBackoff is truncated and passed to TagValidator when the companion
     * is first initialized.
     */
    private val logTag = "ConnRestrictions".truncateTag().also { TagValidator.validateTag(it) }
  }
}
