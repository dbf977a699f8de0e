/*
 * Keeps a device capability in step with a boolean flow from the notification blocking model. Each
 * reset cancels any earlier collection and starts a new one on the given dispatcher, so at most
 * one collector from this class runs at a time. Each emitted true adds the capability and each
 * false removes it. A throwable returned by either call is logged at error level.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.companion.NotificationSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConsistentBlockingCapabilityManager(
  private val model: NotificationBlockingModel,
  private val capabilityManager: zzaou,
  dispatcher: CoroutineDispatcher,
) : Resettable {
  private val scope = CoroutineScope(dispatcher)
  private var updateJob: Job? = null
  /**
   * Nothing is collected until reset is first called, because updateJob starts as null.
   */
  override fun reset() {
    updateJob?.cancel()
    // Cancelling before relaunching keeps an old collector from later overwriting the capability
    // set by the new one.
    updateJob = scope.launch {
      model.zza().collect { value ->
        setCapability(value)
      }
    }
  }

  private suspend fun setCapability(enabled: Boolean) {
    val result = if (enabled) {
      // The log gate checks DEBUG when LogFlags.isUserBuild() is true and INFO otherwise.
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        // Long messages are split so each line stays within the logcat limit.
        "Adding consistent blocking capability".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
      }
      // Adding and removing use the same capability, the companion app's consistent blocking.
      capabilityManager.zza(NotificationSettings.companionBlockingCapability.getCapability())
    } else {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        "Removing consistent blocking capability".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
      }
      capabilityManager.zzc(NotificationSettings.companionBlockingCapability.getCapability())
    }
    // A null from c() means the call succeeded and nothing is logged. A non-null throwable is
    // attached to each chunk of the error message.
    result.c()?.let { error ->
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Faled to update consistent blocking capability".chunked(4064 - tag.length)
          .forEach { Log.e(tag, it, error) }
      }
    }
  }

  companion object {
    private val tag = TagValidator.classTagFactory.getKClassTag(ConsistentBlockingCapabilityManager::class)
  }
}
