package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch

// The GMS check-in step's protocol with the watch and the names the step uses for what stands
// elsewhere.

/** The check-in paths (names chosen in this build). */
internal enum class GmsCheckInPath(val path: String) {
  /** The phone asks the watch to check in; the watch answers a GmsCheckInResponse. */
  REQUEST("/gms_check_in/request"),

  /** The watch reports its check-in's outcome as a GmsCheckInResponse. */
  UPDATE("/gms_check_in/update"),
}

internal typealias CheckInPaths = GmsCheckInPath

/** The phone's empty answer to the watch's check-in update. */
internal typealias GmsCheckInUpdateResponse = app.companion.EmptyMessage

internal typealias SetupStatusUpdateLambda = RequestResultHandler

internal typealias RequestDispatcher = MainDispatcherHolder

/** Sends the watch one check-in request and returns its answer, null when none came. */
internal class GMSCheckInRequestTask(
  private val peerId: String,
  private val commandPath: String,
  private val messageSender: MessageSender,
  private val messageClient: MessageListenerRegistry,
) {
  suspend fun execute(): ByteArray? = messageSender.sendMessageSuspend(peerId, commandPath, ByteArray(0))
}

internal fun SetupState.zze(): PairedWatch = currentStep

internal fun TaggedLogger.zzf(msgGen: () -> Any?) = info(msgGen)

internal fun TaggedLogger.zzh(msgGen: () -> Any?) = warn(msgGen)
