/*
 * Registers every capability from CompanionCapabilities.zza() with capabilityManager each time
 * reset is called. It does this once right away and again whenever setupStatusModel emits STARTED.
 * Both paths run on coroutines in fresh scopes on the main dispatcher, so each reset adds another
 * status collector. Each capability is retried through ExponentialBackoff, and its outcome is
 * logged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import setup.SetupStatusModel

/** Adds SDK-level capabilities to the device */
class SdkCapabilitiesStartupListener(
  private val capabilityManager: zzaou,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupStatusModel: SetupStatusModel,
) : Resettable {

  /**
   * The immediate add and the STARTED-triggered add run in separate coroutines, so their order is
   * not fixed and a capability can be sent twice.
   */
  override fun reset() {
    // Add SDK capabilities on start up
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (chunk in "Adding local capabilities".chunked(4064 - TAG.length)) {
          Log.i(TAG, chunk)
        }
      }
      addCapabilities()
    }
    // Any other status value is ignored.
    setupStatusModel.status
      .onEach {
        if (it == SetupStatus.STARTED) {
          if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "Setup started, adding capabilities".chunked(4064 - TAG.length)) {
              Log.i(TAG, chunk)
            }
          }
          addCapabilities()
        }
      }
      .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
  }

  /**
   * Capabilities are handled one at a time. A failure is logged, and the loop moves on to the next
   * capability.
   */
  private suspend fun addCapabilities() {
    for (capability in CompanionCapabilities.zza()) {
      ExponentialBackoff.retry(
        TAG,
        INITIAL_RETRY_DELAY,
        MAX_RETRY_DELAY,
        BACKOFF_FACTOR,
      ) {
        capabilityManager.zza(capability)
      }
        .onSuccess { capabilityResult ->
          if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Only zzaot.MODIFIED counts as newly added. Any other result is logged as already
            // existing.
            val message =
              if (capabilityResult == zzaot.MODIFIED) {
                "Capability added: $capability"
              } else {
                "Capability already exists: $capability"
              }
            for (chunk in message.chunked(4064 - TAG.length)) {
              Log.d(TAG, chunk)
            }
          }
        }
        .onFailure { e ->
          if (Log.isLoggable(TAG, Log.WARN)) {
            for (chunk in "Failed to add capability: $capability".chunked(4064 - TAG.length)) {
              Log.w(TAG, chunk, e)
            }
          }
        }
    }
  }

  companion object {
    /**
     * Truncated and validated once, when the companion object is first loaded.
     */
    private val TAG = LogFlags.truncateTag("SdkCapabilitiesStartup").also { TagValidator.validateTag(it) }

    private const val INITIAL_RETRY_DELAY: Long = 1000
    private const val MAX_RETRY_DELAY: Long = 4000
    private const val BACKOFF_FACTOR: Double = 2.0
  }
}
