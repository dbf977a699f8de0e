package com.google.android.gms.internal.wear_companion

import app.style.StyleConfiguration
import app.theme.ExperienceApi
import com.google.android.libraries.wear.companion.watch.PairedWatch

// The names the app install step uses for what stands elsewhere.

internal typealias EventLogger = EventLoggerFactory

/** The Android ID lookups the app install step counts. */
internal typealias AndroidIdEvent = zzbpp

internal val SetupState.connectedWatch: PairedWatch
  get() = currentStep

internal val PairedWatch.nodeId: String
  get() = peerId

/** The first account the Google accounts step transferred to the watch. */
internal val SetupState.transferredAccount: String?
  get() = accounts.firstOrNull()

internal val StyleConfiguration.isDynamicColorEnabled: Boolean?
  get() = dynamicColorEnabled

/** The phone app's theme from the experience API, else the default one. */
internal suspend fun ExperienceApi.getStyleConfiguration(): StyleConfiguration =
  fetchAppTheme().await()?.getOrNull() ?: getDefaultTheme()

internal fun TaggedLogger.warn(thr: Throwable, msgGen: () -> Any?) = warnWithThrowable(thr, msgGen)

internal fun TaggedLogger.error(thr: Throwable, msgGen: () -> Any?) = errorWithThrowable(thr, msgGen)
