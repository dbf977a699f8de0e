/*
 * Watches the paired watch's combined location setting and copies each change into the consent
 * store. initialize() hands the monitor to a registry injector, subscribes to the setting as a
 * flow and collects it on the main dispatcher; cleanup() cancels that collection. Each update must
 * pass a GMS version check and is compared with the recorded opt-in. It is written only when the
 * two differ or the read failed. Both the read and the write choose their consent call from
 * rowLe.isAvailable().
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.clockwork.api.common.settings.LocationApi
import com.google.android.gms.wearable.ConsentInfo
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * Monitors the location opt-in for the paired watch.
 *
 * <p>If the location opt-in changes, it forwards the new value to the [ConsentManager].
 */
internal class ConsentMonitor
constructor(private val watch: PairedWatch, private val featureFlags: SessionComponent) {
  lateinit var consentManager: ConsentManager
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  lateinit var packageManager: PackageManager
  lateinit var rowLe: LocationConsentChecker

  // tags[0] is the log tag and tags[1] is the prefix that logChunked puts in front of every line,
  // so each line names this watch.
  private val logTags: Array<String> =
    TagPairs.pairBuilder.setPrefix("WearConsentMonitor", "[${watch.peerId}]")
  private var job: Job? = null

  fun initialize() {
    // Nothing is injected or subscribed when the process model is not initialized, and job then
    // stays null.
    if (ProcessModel.isInitialized()) {
      logChunked(Log.DEBUG, logTags, "initialize")
      ServiceRegistry.ensureInitialized()
      val injector =
        ServiceRegistry.injectorHolder.getMap()[ConsentMonitor::class.java]?.get()
          as ComponentInjector? ?: throw IllegalArgumentException("Invalid type")
      // This must run before the launch below, which reads the lateinit mainCoroutineDispatcher.
      injector.accept(this)
      val flow =
        watch.settingsModel.watchSettingsModel
          .subscribeTo(LocationApi.SETTING_COMBINED_LOCATION)
          .toFlow()
      job =
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          flow.collect { settingResult -> handleLocationSettingUpdate(settingResult) }
        }
    }
  }

  fun cleanup() {
    if (job != null) {
      logChunked(Log.DEBUG, logTags, "cleanup")
      job?.cancel()
    }
  }

  /**
   * Forwards the updated location setting of the watch to the [ConsentManager], unless the
   * recorded consent already has the same value.
   *
   * @param locationResult updated location setting value from the watch.
   */
  @SuppressLint("RestrictedApi")
  private suspend fun handleLocationSettingUpdate(locationResult: SettingResult) {
    logChunked(Log.INFO, logTags, "onLocationSettingUpdate(${locationResult.value})")
    // The GMS version is checked first, so an old GMS skips the update even when the value is
    // null.
    if (!GmsVersionChecker.isGmsVersionAtLeast(packageManager, 222112000L)) {
      logChunked(Log.WARN, logTags, "GMS Version too old. Not attempting to log consent.")
      return
    }
    // A null value returns without logging. A non-null value that is not a Boolean makes the cast
    // throw.
    val locationSetting = locationResult.value as Boolean? ?: return

    val consentResult =
      if (rowLe.isAvailable()) {
        consentManager.getConsentState()
      } else {
        consentManager.getConsentForAccount(watch.peerId)
      }
    // For example, with a recorded opt-in of true for code 3 and a new setting of true, nothing is
    // written. A new setting of false, or a failed read, falls through to the write.
    if (consentResult.isSuccess() &&
      (consentResult.value as ConsentInfo).hasOptIn(3) == locationSetting
    ) {
      return
    }

    val error = consentResult.failureValue()
    if (error != null) {
      logChunked(
        Log.WARN,
        logTags,
        "Failed to check consent status. Assuming consent has changed.",
        error,
      )
    }
    logChunked(
      Log.INFO,
      logTags,
      "Forwarding location setting update. New value: $locationSetting for watch ${watch.peerId}.",
    )
    // The write uses the same branch as the read: a per-peer code string when rowLe is available,
    // otherwise the peer id as the account.
    val consentUpdateResult =
      if (rowLe.isAvailable()) {
        consentManager.setConsentWithCode(
          "${watch.peerId}::WATCH_SETTINGS",
          3,
          locationSetting,
        )
      } else {
        consentManager.setConsentWithReason(3, locationSetting, watch.peerId)
      }
    // A failed write is only logged and is not retried. The next setting emission checks again.
    val updateError = consentUpdateResult.failureValue()
    if (updateError != null) {
      logChunked(Log.WARN, logTags, "Unable to record consent event.", updateError)
    }
  }
}

/**
 * Logs [message] with the tag pair [tags], split into chunks that fit into a single log line.
 * Debug messages are only checked against [Log.DEBUG] when debug logging is enabled.
 */
private fun logChunked(
  priority: Int,
  tags: Array<String>,
  message: String,
  throwable: Throwable? = null,
) {
  // The comparison uses checkedPriority, but the call below still uses priority, so a debug
  // message still goes to Log.d.
  val checkedPriority =
    if (priority == Log.DEBUG && !LogUtil.isUserBuild()) Log.INFO else priority
  if (!Log.isLoggable(tags[0], checkedPriority)) {
    return
  }
  // For example, a 18-character tag and a 10-character prefix give chunks of 4064 - 10 - 1 - 18 =
  // 4035 characters. The 1 covers the space before each chunk.
  for (chunk in message.chunked(4064 - tags[1].length - 1 - tags[0].length)) {
    val line = "${tags[1]} $chunk"
    // The throwable is only passed for priorities other than DEBUG and INFO.
    when (priority) {
      Log.DEBUG -> Log.d(tags[0], line)
      Log.INFO -> Log.i(tags[0], line)
      else -> if (throwable != null) Log.w(tags[0], line, throwable) else Log.w(tags[0], line)
    }
  }
}
