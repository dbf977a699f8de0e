/*
 * Builds the explicit intents that open the privacy settings and terms of service consent
 * activities, and switches on cloud sync. Both intent builders target an activity in a package
 * chosen by isLeDevice, copy the style's theme and dynamic-color flag, and then add per-watch
 * extras. The terms intent also adds a terms context and, when setup allows, backup extras. When a
 * condition fails, a helper logs why and leaves its extras out instead of throwing. A local
 * logChunked writes messages under TAG.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import app.style.StyleConfiguration
import usertype.ConnectionUserTypes

private val TAG: String = LogUtil.Tag("ConsentUtils").also { TagValidator.validateTag(it) }

/**
 * The isEnabled result is only logged. Cloud sync is set to enabled whatever that result is.
 */
internal suspend fun optIntoAndEnableCloudSync(cloudSyncManager: CloudSyncManager) {
  val optInResult = cloudSyncManager.isEnabled()
  logChunked(Log.INFO, "Cloud sync opt-in result: $optInResult")
  val cloudSyncEnabledResult = cloudSyncManager.setCloudSyncEnabled(true)
  logChunked(Log.INFO, "Cloud sync setting enabled result: $cloudSyncEnabledResult")
}

/** Create an intent that opens the privacy settings consent activity. */
internal fun createPrivacySettingsIntent(
  isLeDevice: Boolean,
  style: StyleConfiguration,
  featureFlags: SessionComponent,
  watchPeerId: String?,
  isWatchConnected: Boolean,
): Intent {

  val intent =
    android.content.Intent().apply {
      component =
        ComponentName(
          getConsentPackageName(isLeDevice),
          "com.google.android.gms.wearable.consent.PrivacySettingsActivity",
        )
    }
  // The theme is passed as its string form, and the dynamic-color flag is added only when the
  // style sets it.
  style.theme?.let { intent.putExtra("theme", it.toString()) }
  if (style.dynamicColorEnabled != null) {
    intent.putExtra("is_dynamic_color_enabled", style.dynamicColorEnabled)
  }
  intent.putExtra("is_le_device", isLeDevice)
  // With isLeDevice true or a null watchPeerId, the intent has no per-watch extras.
  addConsentsPerWatchExtras(intent, isLeDevice, featureFlags, watchPeerId, isWatchConnected)
  return intent
}

/** Create an intent that opens the terms of service consent activity. */
internal fun createTermsOfServiceIntent(
  isLeDevice: Boolean,
  style: StyleConfiguration,
  setupState: SetupState,
  featureFlags: SessionComponent,
): Intent {

  val intent =
    android.content.Intent().apply {
      component =
        ComponentName(
          getConsentPackageName(isLeDevice),
          "com.google.android.gms.wearable.consent.TermsOfServiceActivity",
        )
    }
  style.theme?.let { intent.putExtra("theme", it.toString()) }
  if (style.dynamicColorEnabled != null) {
    intent.putExtra("is_dynamic_color_enabled", style.dynamicColorEnabled)
  }
  intent.putExtra("is_le_device", isLeDevice)

  // terms_context is always set, to 1 for connection user types that need alternate terms and to 0
  // otherwise.
  if (ConnectionUserTypes.requiresAlternateTerms(setupState.connectionUserType)) {
    intent.putExtra("terms_context", 1)
  } else {
    intent.putExtra("terms_context", 0)
  }

  // The backup extras and the per-watch extras both write watch_peer_id, both from
  // setupState.nextStep?.peerId, so the later put keeps the same value.
  addBackupExtras(intent, featureFlags, setupState)
  addConsentsPerWatchExtras(
    intent,
    isLeDevice,
    featureFlags,
    setupState.nextStep?.peerId,
    isWatchConnected = true,
  )
  return intent
}

/**
 * LE devices get the consent activities from the LE companion package, and all other devices from
 * the GMS package.
 */
private fun getConsentPackageName(isLeDevice: Boolean): String {
  return if (isLeDevice) {
    "com.google.android.wearable.app.cn"
  } else {
    "com.google.android.gms"
  }
}

private fun logSkippedBackupExtras(reason: String): Boolean {
  logChunked(
    Log.DEBUG,
    "Not adding backup extras to terms of service Intent: $reason",
  )
  return false
}

/**
 * The checks run in order and stop at the first failure: no paired watch, no backup-in-setup
 * feature, then no transferred account. Only the first account is sent.
 */
private fun addBackupExtras(
  intent: Intent,
  featureFlags: SessionComponent,
  setupState: SetupState,
) {

  val watch = setupState.nextStep
  if (watch == null) {
    logSkippedBackupExtras("Watch not paired")
    return
  }

  if (!setupState.systemFeatures.contains(SystemFeature.ENABLE_BACKUP_IN_SETUP_SUPPORTED)) {
    logSkippedBackupExtras("Watch has no enable backup in setup capability")
    return
  }

  if (setupState.accounts.isEmpty()) {
    logSkippedBackupExtras("No Google account transferred")
    return
  }

  logChunked(Log.DEBUG, "Adding backup extras to terms of service Intent")
  intent.putExtra("show_backup_consent", true)
  intent.putExtra("watch_peer_id", setupState.nextStep?.peerId)
  intent.putExtra("account_name", setupState.accounts.firstOrNull())
}

/** Add extras necessary for ConsentsPerWatch. */
private fun addConsentsPerWatchExtras(
  intent: Intent,
  isLeDevice: Boolean,
  featureFlags: SessionComponent,
  watchPeerId: String?,
  isWatchConnected: Boolean,
) {
  // ConsentsPerWatch extras are not added for LE devices.
  if (isLeDevice) {
    logChunked(
      Log.INFO,
      "ConsentsPerWatch is not enabled, skipping ConsentsPerWatch extras",
    )
    return
  }
  // If the watch's nodeId is not provided, we should not use the
  // ConsentsPerWatch UI, so we skip
  // adding that extra to the Intent.
  if (watchPeerId == null) {
    logChunked(
      Log.WARN,
      "Watch's nodeId is not provided, skipping ConsentsPerWatch extras",
    )
    return
  }

  logChunked(
    Log.DEBUG,
    "Adding ConsentsPerWatch extras",
  )
  // Only reached for non-LE devices with a known peer id. All three extras are added together.
  intent.putExtra("use_consent_per_watch", true)
  intent.putExtra("watch_peer_id", watchPeerId)
  intent.putExtra("is_watch_connected", isWatchConnected)
}

/**
 * Logs [message] under [TAG], split into chunks that fit into a single log line. Debug messages
 * are only checked against [Log.DEBUG] when debug logging is enabled.
 */
private fun logChunked(priority: Int, message: String) {
  // Unlike the per-watch variant, chunks have no prefix, so only TAG's length is taken off. A
  // 12-character TAG gives 4052-character chunks.
  val checkedPriority =
    if (priority == Log.DEBUG && !LogUtil.isUserBuild()) Log.INFO else priority
  if (!Log.isLoggable(TAG, checkedPriority)) {
    return
  }
  for (chunk in message.chunked(4064 - TAG.length)) {
    when (priority) {
      Log.DEBUG -> Log.d(TAG, chunk)
      Log.INFO -> Log.i(TAG, chunk)
      else -> Log.w(TAG, chunk)
    }
  }
}
