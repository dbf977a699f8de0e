package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.PairedWatch
import db.ConnectionUserType
import kotlinx.coroutines.Deferred
import result.Result2
import setupstatus.WatchSetupStatusModel

// The exit step's paths and the names it uses for what stands elsewhere.

/** The exit step's paths (names chosen in this build). */
internal enum class WearPaths(val path: String) {
  /** The watch tells the phone it left setup (phone switching). */
  exitSetup("/setup/exit"),

  /** The phone asks the watch to turn off TalkBack; the watch answers a TalkbackResponse. */
  TURN_OFF_TALKBACK("/setup/turn_off_talkback"),
}

/** The phone switching paths (names chosen in this build). */
internal enum class PhoneSwitchingPaths(val path: String) {
  /** The phone tells the watch that setup on the new phone is complete. */
  SETUP_COMPLETE("/phone_switching/setup_complete"),

  /** The watch cancels the switch to this phone. */
  CANCEL("/phone_switching/cancel"),
}

internal val ConnectionUserType.isTethered: Boolean
  get() = connectionType == ConnectionType.TETHERED

internal fun SetupState.getFeatureTypes(): List<SystemFeature> = systemFeatures

internal fun SetupState.getPeer(): PairedWatch = currentStep

/** Forgets the setup state stored for the watch [address]. */
internal suspend fun SetupState.remove(address: String) = getValue(address)

internal suspend fun WatchSetupStatusModel.setStatus(watchWifiMacAddress: String, newStatus: WatchSetupStatus) =
  saveSetupStatus(watchWifiMacAddress, newStatus)

internal fun TaggedLogger.setPrefix(newPrefix: String) {
  prefix = newPrefix
}

internal fun <T> StateStore<T>.update(value: T) = setValue(value)

/** Sends the watch an empty request on [path] and returns its answer, null when none came. */
internal suspend fun MessageSender.sendRequest(nodeId: String, path: String): ByteArray? =
  sendMessageSuspend(nodeId, path, ByteArray(0))

internal fun MessageSender.sendMessage(nodeId: String, path: String) = sendMessage(nodeId, path, ByteArray(0), null)

internal inline fun <T, E : Any, R> Result2<T, E>.flatMap(transform: (T) -> Result2<R, E>): Result2<R, E> =
  fold(onSuccess = transform, onFailure = { Result2.failure(it) })

/**
 * Awaits the tasks in order, the next one only once the one before succeeded (started lazily, a
 * task then runs only after the ones before it); the first failure is the result, and the later
 * tasks are cancelled.
 */
internal suspend fun <T : Any, E : Any> List<Deferred<Result2<T, E>>>.awaitInOrder(): Result2<List<T>, E> {
  val values = mutableListOf<T>()
  for ((index, task) in withIndex()) {
    val result = task.await()
    val failure = result.failureValue()
    if (failure != null) {
      drop(index + 1).forEach { it.cancel() }
      return Result2.failure(failure)
    }
    values += result.getOrNull() as T
  }
  return Result2.success(values)
}
