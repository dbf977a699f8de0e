package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** An error a setup step reports to the setup logger. */
typealias SetupError = DiscoveryErrorType

/**
 * Reports a step's error to the setup logger, as [CallEventListener.sendCallAction] does, with
 * the crash-in-debug flag named and off unless given.
 */
internal fun CallEventListener.sendCallAction(
  step: SetupStep,
  error: DiscoveryErrorType,
  logAndCrashInDebug: Boolean = false,
) = sendCallAction(step, error, logAndCrashInDebug)

/** The connection type of the watch's connection user type, as the setup steps read it. */
internal val db.ConnectionUserType.value: com.google.android.libraries.wear.companion.setup.model.ConnectionType
  get() = connectionType

/** The errors setup steps report, under the name the steps use. */
typealias SetupErrorType = SetupErrorCode

/** Reports a step's error to the setup logger with the default flags. */
internal object ErrorReporter {
  fun callWithDefaults(setupLogger: CallEventListener, step: SetupStep, error: DiscoveryErrorType) =
    setupLogger.sendCallAction(step, error)
}
