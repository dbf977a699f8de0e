/*
 * Reacts to setup step changes by syncing Wi-Fi credentials to the next watch and reporting
 * progress through the shared step result flow. On each update it reads the current
 * ConnectedWifiSyncingState. When setup has ended (no current step), it cancels the sync job. When
 * the state is still NOT_STARTED and a next step exists, it launches the sync on the main
 * dispatcher. The job emits IN_PROGRESS, then SUCCESS or FAILURE, so updates that arrive after
 * that first emission skip the launch. hasCompleted reports whether the given steps include a
 * Wi-Fi connection, restore or day-zero OTA step.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class WifiSyncStepChangedListener(
  private val setupStateInternal: SetupState,
  private val wifiSyncGMSController: WifiSyncGmsController,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val eventLogger: EventLoggerFactory,
) : SetupEventHandler {

  /**
   * Holds the most recently launched sync job, so that setup completion can cancel it.
   */
  private var syncJob: Job? = null

  override fun onStepUpdate(change: SetupEngine.SetupStepChange) {
    // The cast throws if the step result holds any other type, so the flow is expected to carry
    // Wi-Fi syncing states.
    val connectedWifiState = setupStateInternal.stepResult.value as ConnectedWifiSyncingState
    val stateTag = WIFI_SYNC_LOG_TAG
    if (Log.isLoggable(stateTag, Log.INFO)) {
      // Messages are split so that each line fits into logcat's entry size limit.
      for (chunk in "WifiConnectionState: $connectedWifiState onStepChanged: $change".chunked(4064 - stateTag.length)) {
        Log.i(stateTag, chunk)
      }
    }

    if (change.currentStep == null) {
      val resetTag = WIFI_SYNC_LOG_TAG
      if (Log.isLoggable(resetTag, Log.INFO)) {
        for (chunk in "Reset because setup completed.".chunked(4064 - resetTag.length)) {
          Log.i(resetTag, chunk)
        }
      }
      syncJob?.cancel()
      return
    }

    if (connectedWifiState != ConnectedWifiSyncingState.NOT_STARTED) {
      return
    }

    // Without a next step there is no watch peer to sync to, so nothing is launched.
    val nextWatch = setupStateInternal.nextStep ?: return
    val peerId = nextWatch.peerId

    // Overwrites any earlier job reference; only the latest launched job can be cancelled later.
    syncJob =
      CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
        val startTag = WIFI_SYNC_LOG_TAG
        if (Log.isLoggable(startTag, Log.INFO)) {
          for (chunk in "Syncing Wifi credentials.".chunked(4064 - startTag.length)) {
            Log.i(startTag, chunk)
          }
        }
        // IN_PROGRESS is emitted inside the coroutine, so it reaches the flow only once the main
        // dispatcher runs the job.
        setupStateInternal.stepResult.emit(ConnectedWifiSyncingState.IN_PROGRESS)
        // Suspends until the controller reports back; isSuccess alone decides between SUCCESS and
        // FAILURE.
        val syncResult = wifiSyncGMSController.syncWifiCredentials(peerId)
        if (!syncResult.isSuccess) {
          val failureTag = WIFI_SYNC_LOG_TAG
          if (Log.isLoggable(failureTag, Log.WARN)) {
            for (chunk in "Syncing Wifi credentials - Failure".chunked(4064 - failureTag.length)) {
              Log.w(failureTag, chunk)
            }
          }
          setupStateInternal.stepResult.emit(ConnectedWifiSyncingState.FAILURE)
        } else {
          val successTag = WIFI_SYNC_LOG_TAG
          if (Log.isLoggable(successTag, Log.INFO)) {
            for (chunk in "Syncing Wifi credentials - Success".chunked(4064 - successTag.length)) {
              Log.i(successTag, chunk)
            }
          }
          setupStateInternal.stepResult.emit(ConnectedWifiSyncingState.SUCCESS)
        }
      }
  }

  override fun hasCompleted(setupSteps: Set<StepType>): Boolean {
    // Becomes true if any listed step type is present. An empty set, or one with only other types,
    // gives false.
    var appliesToThisFlow = false
    for (setupStep in setupSteps) {
      when (setupStep) {
        StepType.WIFI_CONNECTION,
        StepType.RESTORE,
        StepType.DAY_ZERO_OTA_UPDATE ->
          appliesToThisFlow = true
        else -> {}
      }
    }

    val tag = WIFI_SYNC_LOG_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "applies to this flow: $appliesToThisFlow".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    return appliesToThisFlow
  }
}
