package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import com.google.android.libraries.wear.companion.watch.PairedWatch

// The day-zero OTA step's protocol with the watch and the names the step uses for what stands
// elsewhere.

/** The OTA status paths (names chosen in this build). */
internal enum class OtaPaths(val path: String) {
  /** The watch reports its OTA status (an OtaStatusResponse) while it updates. */
  STATUS("/ota/status"),

  /** The phone asks the watch for its OTA status; the watch answers an OtaStatusResponse. */
  statusRequest("/ota/status_request"),
}

internal typealias MessagePaths = OtaPaths

internal typealias SetupWatch = PairedWatch

internal typealias SetupEventType = SetupErrorCode

/** Follows the watch's connection while it updates. */
internal typealias ConnectionStateObserver = ConnectionStateHandler

/** What the day-zero OTA step hands the app to follow the watch's connection: the step itself. */
class OtaConnectionManager internal constructor(internal val step: DayZeroOtaSetupStepImpl) : DayZeroOtaSetupStep.ConnectionManager

/** Hands the OTA status messages of the watch [peerId] to [messageCallback]; others are ignored. */
internal class OtaMessageListener(
  private val peerId: String,
  private val step: DayZeroOtaSetupStepImpl,
  private val messageCallback: (ByteArray) -> Unit,
  dispatcher: MainDispatcherHolder,
) : RequestService(dispatcher) {
  override suspend fun dispatchRequest(node: String, path: String, request: ByteArray): Any? {
    if (node == peerId) messageCallback(request)
    return Result.success(Unit)
  }
}

internal object StepStartedMessage : () -> String {
  override fun invoke() = "Day zero OTA step started"
}

internal class ReceivedStatusMessage(private val response: OtaStatusResponse) : () -> String {
  override fun invoke() = "Received OTA status: ${response.status.state}"
}

internal object StatusParseErrorMessage : () -> String {
  override fun invoke() = "Could not parse the OTA status"
}

internal object AwaitingExitMessage : () -> String {
  override fun invoke() = "Completing setup on the watch before its update"
}

internal fun SetupState.getCurrentStep(): PairedWatch = currentStep

internal fun CallEventListener.logEvent(step: app.setup.SetupStep, error: DiscoveryErrorType, logAndCrashInDebug: Boolean = false) =
  sendCallAction(step, error, logAndCrashInDebug)

internal fun CallEventListener.callWithDefaults(step: app.setup.SetupStep, error: DiscoveryErrorType) = sendCallAction(step, error, false)

internal val MainDispatcherHolder.main
  get() = dispatcher

internal fun <T> LatestValueStore<T>.set(value: T) = setValue(value)

internal suspend fun MessageSender.sendMessageSuspend(nodeId: String, path: String) = sendMessageSuspend(nodeId, path, ByteArray(0))
