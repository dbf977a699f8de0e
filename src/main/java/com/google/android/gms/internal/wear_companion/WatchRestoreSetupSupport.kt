package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.google.android.libraries.wear.companion.watch.PairedWatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import reactive.AsyncResult

// The names the restore step and its coroutines use for members that stand elsewhere.

/** The watch in setup is the watch API's model of it. */
internal val PairedWatch.deviceModels: RestoreModel
  get() = (this as WatchModel).deviceModels

internal val PairedWatch.featureModels: wifi.WifiConnectionModel
  get() = (this as WatchModel).featureModels

internal fun <T : Any> Deferred<T>.asAsyncResult(context: CoroutineContext): AsyncResult<T> =
  DeferredSingleValueStream(this, context)

/** Reports a step's error; [immediate] is the setup logger's crash-in-debug flag. */
internal fun CallEventListener.sendCall(step: SetupStep, action: DiscoveryErrorType, immediate: Boolean = false) =
  sendCallAction(step, action, immediate)

internal fun CallEventListener.logError(step: SetupStep, error: DiscoveryErrorType, logAndCrashInDebug: Boolean = false) =
  sendCallAction(step, error, logAndCrashInDebug)

internal fun TaggedLogger.i(msgGen: () -> Any?) = info(msgGen)

internal fun TaggedLogger.w(msgGen: () -> Any?) = warn(msgGen)

internal val WatchRestoreSetupStep.wearRestoreModel: RestoreModel
  get() = checkNotNull(WatchRestoreSetupStep.watchDetailsOf(this)) { "Restore step not started" }

internal fun WatchRestoreSetupStep.getSetupState(): SetupState = WatchRestoreSetupStep.setupStateOf(this)

internal fun WatchRestoreSetupStep.currentStatus(): RestoreSetupStep.Status? = getStatus()

internal suspend fun WatchRestoreSetupStep.syncRestoreStatus(status: RestoreSetupStep.Status) =
  WatchRestoreSetupStep.sendStatusFor(this, status)
