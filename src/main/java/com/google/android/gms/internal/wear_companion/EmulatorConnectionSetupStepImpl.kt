/*
 * Runs the emulator connection setup step. connectToEmulator marks the status CONNECTING under the
 * lock and launches connectEmulatorJob in a fresh scope on the main dispatcher. findConfiguration
 * polls the connection client up to 30 times for a valid, connected configuration. On a hit,
 * refreshWatchApi waits for the watch manager, rebroadcasts paired watches and stores the matching
 * emulator watch in setup state before the status becomes SUCCESS; otherwise it becomes
 * EMULATOR_NOT_FOUND. onStepStarted must run before finish, which needs SUCCESS.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.Result2
import com.google.android.gms.internal.wear_companion.EmulatorConnectionLogger.getLogger as logger
import app.setup.SetupNavigator

class EmulatorConnectionSetupStepImpl
internal constructor(
  private val appContext: Context,
  internal val connectionClient: ConnectionClient,
  private val watchApi: WatchManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val setupState: SetupState,
) : EmulatorConnectionSetupStep() {
  // Guards statusHolder and the assignment of connectScope; every status read or write in this
  // class goes through it.
  private val lock = Any()
  private val statusHolder =
    LatestValueStore<EmulatorConnectionSetupStep.Status>(
      EmulatorConnectionSetupStep.Status.NOT_STARTED
    )
  private val statusFlow: reactive.StateFlow<EmulatorConnectionSetupStep.Status> = statusHolder.toCurrentFlowable()

  override val status: reactive.StateFlow<EmulatorConnectionSetupStep.Status> = statusFlow

  override fun isAvailable() = true

  private lateinit var stepCompletionProvider: SetupNavigator

  private lateinit var connectScope: CoroutineScope

  @SuppressLint("RestrictedApi")
  override fun connectToEmulator() {
    synchronized(lock) {
      // Rejects a second call while connecting; after SUCCESS or EMULATOR_NOT_FOUND a new attempt
      // is allowed.
      check(statusHolder.value != EmulatorConnectionSetupStep.Status.CONNECTING) {
        "Emulator Connection in progress"
      }
      statusHolder.value = EmulatorConnectionSetupStep.Status.CONNECTING
      // A new scope is made on each call, so cancel only reaches the latest attempt.
      connectScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    }
    connectScope
      .launch { connectEmulatorJob(this@EmulatorConnectionSetupStepImpl) }
      .also { connectJob -> connectJob.invokeOnCompletion(ConnectEmulatorCallback(this)) }
  }

  override fun finish(): String? {
    synchronized(lock) {
      // Throws IllegalStateException unless the search ended in SUCCESS; stepCompletionProvider
      // must already have been set by onStepStarted.
      check(statusHolder.value == EmulatorConnectionSetupStep.Status.SUCCESS) {
        "Emulator connection hasn't succeeded"
      }
      stepCompletionProvider.finish()
      return setupState.nextStep?.peerId
    }
  }

  override fun cancel() {
    synchronized(lock) {
      // Cancel before any connect attempt does nothing, and cancelling does not change the status
      // here.
      if (::connectScope.isInitialized) {
        connectScope.cancel()
      }
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun toString(): String {
    synchronized(lock) {
      return "EmulatorConnectionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
    }
  }

  internal fun setStatus(status: EmulatorConnectionSetupStep.Status) {
    synchronized(lock) { statusHolder.value = status }
  }

  internal suspend fun findConfiguration() {
    // Each miss or error waits 3000 ms, so the 30 attempts can span about 90 seconds.
    repeat(30) {
      logger().info(SearchingForEmulatorMessage)
      val awaitedConfigs: Result<Array<ConnectionConfiguration>?> =
        zzapq.zzb(connectionClient.getConfigs())
      // A task that succeeds without a value counts as a failure.
      val configsResult: Result<Array<ConnectionConfiguration>> =
        if (awaitedConfigs.isSuccess && awaitedConfigs.getOrNull() == null) {
          Result.failure(
            IllegalStateException("Received a null result when a value was required.")
          )
        } else {
          @Suppress("UNCHECKED_CAST")
          awaitedConfigs as Result<Array<ConnectionConfiguration>>
        }
      if (configsResult.isSuccess) {
        val configs = configsResult.getOrThrow()
        val connectionType = setupState.connectionType
        val connectedEmulator = connectionType?.emulatorId
        // Takes the first valid, connected config; when setup state names an emulator id, the
        // config's address must also equal that id.
        val emulatorConfiguration =
          configs.firstOrNull {
            it.isValid &&
              it.isConnected &&
              (connectedEmulator == null || it.address == connectedEmulator)
          }
        if (emulatorConfiguration != null) {
          logger().debug(FoundConfigMessage(emulatorConfiguration))
          // The watch is stored before SUCCESS is set; if refreshWatchApi throws, this method sets
          // no status and the exception propagates.
          refreshWatchApi()
          setStatus(EmulatorConnectionSetupStep.Status.SUCCESS)
          return
        }
        logger().debug(ConnectedConfigNotFoundMessage)
        delay(3000L)
      } else {
        val error = configsResult.exceptionOrNull()
        if (error != null) {
          logger().error(error, ConfigLookupFailedMessage)
        }
        // Errors count toward the 30 attempts just like misses do.
        delay(3000L)
      }
    }
    logger().warn(ConnectedConfigMissingMessage)
    setStatus(EmulatorConnectionSetupStep.Status.EMULATOR_NOT_FOUND)
  }

  private suspend fun refreshWatchApi() {
    logger().info(RefreshingWatchApiMessage)
    // Waits for the watch manager before broadcasting and reading its paired watches.
    watchApi.awaitReady()
    PairedWatchesBroadcastReceiver.notifyPairedWatches(appContext)
    logger().info(WatchApiRefreshedMessage)

    val connectionType = setupState.connectionType
    val targetId = connectionType?.emulatorId

    // Check for watch with matching ID
    @Suppress("UNCHECKED_CAST")
    val currentValue =
      watchApi.pairedWatches.currentValue
        as Result2<List<PairedWatch>, WatchApi.PairedWatchesError>?
    val watchesListResult: Result2<List<PairedWatch>, String> =
      if (currentValue != null) {
        val error = currentValue.failureValue()
        if (error != null) {
          Result2.failure(error.toString())
        } else {
          @Suppress("UNCHECKED_CAST")
          currentValue as Result2<List<PairedWatch>, String>
        }
      } else {
        Result2.failure("UNINITIALIZED")
      }
    val failureReason = watchesListResult.failureValue()
    var isMatchingWatch: PairedWatch? = null
    if (failureReason == null) {
      val watchList = watchesListResult.getOrNull()!!
      isMatchingWatch =
        watchList.firstOrNull { it.isEmulator() && (targetId == null || it.macAddress.get() == targetId) }
      if (isMatchingWatch == null) {
          logger().error(NoMatchingWatchMessage(watchList, connectionType))
      }
    } else {
      logger().error(WatchListUnavailableMessage(failureReason as String))
    }
    // Both a missing match and an unavailable list end here, so findConfiguration cannot reach
    // SUCCESS without a stored watch.
    if (isMatchingWatch == null) {
      throw IllegalStateException("Could not find a matching watch emulator")
    }
    setupState.setCurrentStep(isMatchingWatch)
  }
}
