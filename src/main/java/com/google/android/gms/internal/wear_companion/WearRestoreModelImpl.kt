/*
 * Drives a restore session for one watch node and publishes its progress through a state flow.
 * initialize() fills the injected fields, so it must run before any other method uses them.
 * Starting or resuming a session sets the status, subscribes to restore-finished events for
 * nodeId, then gives a launcher to the invisible activity provider and suspends until that
 * launcher resumes the coroutine.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.WearBackupClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine

class WearRestoreModelImpl(internal val nodeId: String) :
    RestoreModel {
  /**
   * Begins at NOT_STARTED and is set to STARTED or RESUMED here. resumeSession accepts only
   * PAUSED, which is not assigned in this class.
   */
  val status = MutableStateFlow(ProgressState.NOT_STARTED)
  @Inject lateinit var wearBackupClient: WearBackupClient
  @Inject lateinit var restoreListenerManager: RestoreListenerManager
  @Inject lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  @Inject lateinit var invisibleActivityProvider: InvisibleActivityProvider
  @Inject lateinit var packageManager: PackageManager

  val statusFlow: MutableStateFlow<ProgressState>
    get() = status

  override suspend fun isRestoreEnabled(): Boolean {
    // Restore is only queried on a new enough GMS version.
    if (!packageManager.isGmsVersionAtLeast(230512000L)) {
      if ((Log.isLoggable(TAG, ((Log.WARN).toInt())))) {
        for (s in "GMS version too low, isRestoreEnabled=false".chunked(
            4064 - TAG.length,
        )) {
          Log.w(TAG, s)
        }
      }
      return false
    }
    // Suspends on the backup client's Task; the failure listener only logs, and a null result from
    // getOrNull makes the answer false.
    return zzapq.zzb(wearBackupClient.isRestoreSupported()
      .addOnFailureListener { e ->
        if ((Log.isLoggable(TAG, ((Log.ERROR).toInt())))) {
          for (s in "Restore supported query failed.".chunked(4064 - TAG.length)) {
            Log.e(TAG, s, e)
          }
        }
      })
      .getOrNull() ?: false
  }

  override suspend fun startRestoreSession(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult {
    status.value = ProgressState.STARTED
    return startSession(
      accountName,
      deviceName,
      watchConnectedToWifi,
    )
  }

  override suspend fun resumeSession(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult {
    // A resume is allowed only from PAUSED; any other state, including NOT_STARTED, throws.
    if (status.value != ProgressState.PAUSED) {
      throw IllegalStateException("There is no paused restore session to resume")
    }
    status.value = ProgressState.RESUMED
    return startSession(
      accountName,
      deviceName,
      watchConnectedToWifi,
    )
  }

  private suspend fun startSession(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult {
    if ((Log.isLoggable(TAG, ((if (isUserBuild()) Log.DEBUG else Log.INFO).toInt())))) {
      for (s in "startSession: status: ${status.value}, accountName=$accountName, deviceName=$deviceName, watchConnectedToWifi=$watchConnectedToWifi"
          .chunked(4064 - TAG.length)) {
        Log.d(TAG, s)
      }
    }
    // Collects restore events for this node on the main dispatcher.
    restoreListenerManager
      .restoreFinishedFlow(nodeId)
      .onEach(RestoreFinishedSuspendLambda(this))
      .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))

    // The restore-finished subscription is launched before the watch request, so events are
    // already being collected when the session begins.
    return requestSessionFromWatch(accountName, deviceName, watchConnectedToWifi)
  }

  private suspend fun requestSessionFromWatch(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult =
    suspendCancellableCoroutine {
      // The launcher receives this model, the continuation and the session parameters, and the
      // RestoreResult it supplies becomes requestSessionFromWatch's return value.
      val restoreFlowLauncher =
        RestoreFlowLauncher(
          this,
          it,
          accountName,
          deviceName,
          watchConnectedToWifi,
        )
      // The launcher resumes the continuation.
      invisibleActivityProvider.setCallback(restoreFlowLauncher)
      it.invokeOnCancellation { }
    }

  fun initialize() {
    if ((Log.isLoggable(TAG, ((Log.INFO).toInt())))) {
      for (s in "initialize, nodeId: $nodeId".chunked(4064 - TAG.length)) {
        Log.i(TAG, s)
      }
    }
    // The registry must be set up before its injector map is read.
    ServiceRegistry.ensureInitialized()
    // Looks up the injector registered for this class and lets it fill the @Inject fields; if no
    // entry exists or the provider yields null, an IllegalArgumentException is thrown.
    ServiceRegistry.injectorHolder.getMap()[WearRestoreModelImpl::class.java]?.let {
      @Suppress("UNCHECKED_CAST")
      ((it as javax.inject.Provider<*>).get() as ValueSink<WearRestoreModelImpl>?)?.let { injector ->
        injector.accept(this)
        return
      }
    }
    throw IllegalArgumentException("Invalid type")
  }

  internal companion object {
    val TAG: String

    /**
     * truncateTag shortens the tag and it is validated once when the companion loads; every log
     * call here splits text into chunks of 4064 minus its length.
     */
    init {
      TAG = "WearRestoreModelImpl".truncateTag()
      TagValidator.validateTag(TAG)
    }
  }
}
