package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watch.PairedWatch
import reactive.Observable

// The names the setup API's step-changed listeners use for what stands elsewhere.

/** The setup state as the accessibility listener names it. */
internal typealias SetupStateInternal = SetupState

/** The watch's setup capabilities, as the accessibility listener names them. */
internal typealias AssistantCapability = SystemFeature

/** Whether the phone's TalkBack was on during setup (the exit step then leaves the watch's on). */
internal fun SetupState.isNotificationAccessGranted(): Boolean = isNotificationAccessGranted

/** The log tag of the accessibility step-changed listener. */
internal object AccessibilityLog {
  val TAG: String = LogFlags.truncateTag("A11yStepListener").also { TagValidator.validateTag(it) }
}

/** The log tag of the Wi-Fi sync step-changed listener. */
internal val WIFI_SYNC_LOG_TAG: String = LogFlags.truncateTag("WifiSyncStepListener").also { TagValidator.validateTag(it) }

/** Syncs the Wi-Fi network the phone is connected to onto the watch [nodeId]. */
internal suspend fun WifiSyncGmsController.syncWifiCredentials(nodeId: String): SuccessOrFailure =
  syncConnectedWifiCredential(nodeId)

/** The logger of the Google Pay prefetch listener. */
internal val SetupLogger.Companion.logger: TaggedLogger
  get() = GPayPrefetchLog.logger

private object GPayPrefetchLog {
  val logger: TaggedLogger = app.setup.SetupLog.getLogger().withPrefix("[GPayPrefetchStepChangedListener]")
}

/** The watch's Android ID, 0 or null while the watch has not reported it. */
internal fun PairedWatch.getAndroidId(): Observable<Long?> = (this as WatchModel).getAndroidId()
