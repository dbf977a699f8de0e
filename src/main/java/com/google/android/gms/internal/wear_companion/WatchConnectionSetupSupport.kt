package com.google.android.gms.internal.wear_companion

import app.setup.SetupLog
import app.setup.SetupStep
import com.google.android.gms.tasks.Task
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.model.ConnectionType

/** The watch connection step's progress tasks, in the order they run. */
typealias SetupTask = SetupStepKind

/** Sends the phone's locales to the watches. */
internal suspend fun LocaleUpdater.execute() = zza()

/** Sends the phone's time and time format to one watch. */
internal suspend fun TimeSyncManager.syncTime(nodeId: String) = zza(nodeId)

/** The task's result, once it completes. */
internal suspend fun <T> Task<T>.awaitResult(): Result<T> = zzapq.zzb(this)

/** Reports a step's error to the setup logger; a finishing step's error is final. */
internal fun CallEventListener.callWithDefaults(
  caller: SetupStep,
  errorCode: DiscoveryErrorType,
  isStepFinishing: Boolean = false,
) = sendCallAction(caller, errorCode, isStepFinishing)

/** A setup step's logger, by the levels the watch connection step logs at. */
internal class StepLogger(private val logger: TaggedLogger) {
  fun log(message: () -> Any?) = logger.info(message)

  fun logDebug(message: () -> Any?) = logger.debug(message)

  fun logVerbose(message: () -> Any?) = logger.debugOrVerbose(message)

  fun logWarning(message: () -> Any?) = logger.warn(message)

  fun logWarningWithCause(throwable: Throwable, message: () -> Any?) =
    logger.warnWithThrowable(throwable, message)

  fun logError(throwable: Throwable, message: () -> Any?) =
    logger.errorWithThrowable(throwable, message)

  fun logSevere(message: () -> Any?) = logger.error(message)
}

internal object WatchConnectionStepLogger {
  val logger = StepLogger(SetupLog.getLogger().withPrefix("[WatchConnectionStep]"))
}

/** The connection params a restricted watch gets during setup. */
internal object ConnectionParamsFactory {
  /** The params of the connection type; with defaults, those of a setup still running. */
  fun paramsFor(setupConnectionType: ConnectionType, includeDefaults: Boolean): ConnectionParams =
    setupConnectionType.paramsFor(includeDefaults)

  fun mergeParams(base: ConnectionParams, override: ConnectionParams?): ConnectionParams =
    base.mergeParams(override)

  fun toConnectionRestrictions(connectionParams: ConnectionParams) =
    connectionParams.toConnectionRestrictions()
}

/** Trace sections, under the name the setup steps use. */
typealias SectionFactory = Tracer

/** The phone switching step's logger, the one [Logger] holds. */
internal object PhoneSwitchingStepLogger {
  val logger: TaggedLogger
    get() = Logger.getLogger()
}

/** Marks the emulator step CANCELED when its connection attempt is cancelled. */
internal class ConnectEmulatorCallback(
  private val step: EmulatorConnectionSetupStepImpl,
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (cause is kotlinx.coroutines.CancellationException) {
      step.setStatus(
        com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
          .Status.CANCELED
      )
    }
  }
}

/** The watch in setup is the watch API's model of it, with its Wi-Fi model. */
internal val com.google.android.libraries.wear.companion.watch.PairedWatch.wifiConnectionModel: wifi.WifiConnectionModel
  get() = (this as WatchModel).wifiConnectionModel

/** The setup events the Google accounts step logs, counted as the logger's unavailability reasons. */
internal typealias SetupAnalyticsEvent = SetupUnavailableReason

internal fun CallEventListener.logEvent(event: SetupAnalyticsEvent) = onCallState(event)

/** Facts of the phone's build, such as whether it is a user (release) build. */
typealias BuildInfo = LogFlags
