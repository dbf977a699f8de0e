/*
 * Asks for a permission group at runtime, or opens the app details settings screen, through an
 * activity supplied by the ActivityRegistrar, and hands the outcome back as a single-value stream.
 * Each of the three request methods atomically sets requestInProgress and throws if it was already
 * set. The flag is cleared only after the activity callback has finished the activity and
 * published its result. The result handlers in the companion also start the proxy service when a
 * BLUETOOTH grant succeeds, and run eSIM last-mile provisioning after any PHONE request.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import proxy.ProxyServiceStarter
import reactive.Observable
import permission.PermissionManager
import java.util.concurrent.atomic.AtomicBoolean

class PermissionRequester(
  private val appContext: Context,
  private val invisibleActivityProvider: ActivityRegistrar,
  private val permissionGroup: PermissionGroup,
) : PermissionManager {
  /**
   * Replaced on every requestPermissionResults call and read by handlePermissionResult. Reading it
   * before the first such call throws, because it is lateinit.
   */
  lateinit var permissionGrantedStreamSource: StateStore<Boolean?>

  /**
   * Kept in the group's order and passed to the permission launcher as one array.
   */
  private val permissions: List<String> = permissionGroup.permissions as List<String>

  /**
   * Shared guard for requestPermissionResults, openSettingsResults and
   * requestPermissionsWithRationale; only the result handlers reset it.
   */
  private val requestInProgress = AtomicBoolean(false)

  override fun requestPermissionResults(): Observable<Boolean> {
    // getAndSet returns the old value, so a second caller sees true and gets an
    // IllegalStateException while the pending request keeps the flag.
    check(!requestInProgress.getAndSet(true)) {
      "Permission request is already in progress"
    }

    // A fresh store holding null each time, so a value from an earlier request cannot reach this
    // caller's stream.
    permissionGrantedStreamSource = StateStore<Boolean?>(null)

    // The request is registered under the fixed key "permission_key" and launched only once the
    // provider invokes this callback; the granted map then goes to handlePermissionResult.
    invisibleActivityProvider.setCallback { activity, registry ->
      registry
        .register(
          "permission_key",
          activity,
          ActivityResultContracts.RequestMultiplePermissions(),
          ActivityResultCallback { result ->
            handlePermissionResult(activity, this@PermissionRequester, result)
          },
        )
        .launch(permissions.toTypedArray())
    }

    // Returns at once; the value appears only when handlePermissionResult publishes to this store.
    return permissionGrantedStreamSource.toSingle() as Observable<Boolean>
  }

  override fun openSettingsResults(): Observable<Boolean> {
    check(!requestInProgress.getAndSet(true)) {
      "Permission request is already in progress"
    }

    // Kept local and handed to the launcher, so permissionGrantedStreamSource is left untouched by
    // a settings visit.
    val permissionGrantedStream: StateStore<Boolean> = StateStore<Boolean>(null)

    invisibleActivityProvider.setCallback(
      AppDetailsSettingsLauncher(this, permissionGrantedStream)
    )

    return permissionGrantedStream.toSingle() as Observable<Boolean>
  }

  /**
   * Every read starts a new rationale check, so reading it twice before the first callback runs
   * throws.
   */
  override val willPopUp: Observable<Boolean>
    get() = requestPermissionsWithRationale()

  fun requestPermissionsWithRationale(): Observable<Boolean> {
    check(!requestInProgress.getAndSet(true)) {
      "Permission request is already in progress"
    }

    val rationaleStream: StateStore<Boolean?> = StateStore<Boolean?>(null)

    // Reports whether a rationale should be shown for any of the requested permissions.
    invisibleActivityProvider.setCallback { activity, _ ->
      val shouldShowRationale: Boolean =
        permissions.any { permission -> activity.shouldShowRequestPermissionRationale(permission) }
      // The helper activity is closed before the answer is published, and the flag is cleared last
      // so a new request can start.
      activity.finish()
      rationaleStream.setValue(shouldShowRationale)
      requestInProgress.set(false)
    }

    return rationaleStream.toSingle() as Observable<Boolean>
  }

  /**
   * Returns true only if every permission is granted; an empty list returns true. With [A granted,
   * B denied, C granted], grantedSoFar turns false at B, and the && skips the check for C.
   */
  override fun isGranted(): Boolean {
    var grantedSoFar = true
    for (permission in permissions) {
      if (grantedSoFar && appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
        continue
      } else {
        grantedSoFar = false
      }
    }
    return grantedSoFar
  }

  companion object {
    /**
     * Handles the return from the settings screen and publishes whether all permissions are
     * granted now.
     */
    private fun handleSettingsReturn(
      activity: ComponentActivity,
      permissionRequester: PermissionRequester,
      permissionGrantedStream: StateStore<Boolean>,
      activityResult: ActivityResult,
    ) {
      activity.finish()

      // The grant state is read again from the context, and activityResult is not consulted.
      val permissionGranted: Boolean = permissionRequester.isGranted()

      if (Log.isLoggable(PermissionManagerTag.getTag(), Log.INFO)) {
        // Messages are split into chunks that fit into a single log line.
        "Permission granted from setting: $permissionGranted"
          .chunked(4064 - PermissionManagerTag.getTag().length)
          .forEach {
            Log.i(PermissionManagerTag.getTag(), it)
          }
      }

      if (
        permissionRequester.permissionGroup === PermissionGroup.BLUETOOTH && permissionGranted
      ) {
        // Only a BLUETOOTH group that is now fully granted starts the proxy service.
        ProxyServiceStarter().start(permissionRequester.appContext)
      }

      permissionGrantedStream.setValue(permissionGranted)
      permissionRequester.requestInProgress.set(false)
    }

    /**
     * Handles the result of the runtime permission request and publishes whether every
     * requested permission was granted.
     */
    private fun handlePermissionResult(
      activity: ComponentActivity,
      permissionRequester: PermissionRequester,
      permissionResults: Map<String, Boolean>,
    ) {
      if (
        Log.isLoggable(
          PermissionManagerTag.getTag(),
          if (isUserBuild()) Log.DEBUG else Log.INFO,
        )
      ) {
        "Permission request result: ${permissionResults.entries}"
          .chunked(4064 - PermissionManagerTag.getTag().length)
          .forEach {
            Log.d(PermissionManagerTag.getTag(), it)
          }
      }

      activity.finish()

      // all() over the results; {A: true, B: false} gives false, and an empty map gives true.
      val isGranted: Boolean =
        permissionResults.values.all { granted: Boolean ->
          granted
        }

      if (
        permissionRequester.permissionGroup === PermissionGroup.BLUETOOTH && isGranted
      ) {
        ProxyServiceStarter().start(permissionRequester.appContext)
      }

      if (
        permissionRequester.permissionGroup === PermissionGroup.PHONE
      ) {
        // Runs for PHONE whether or not the permissions were granted.
        EsimProfileHandlingService.lastMileProvisioning(permissionRequester.appContext)
      }

      // This publishes to the store created by the most recent requestPermissionResults call.
      permissionRequester.permissionGrantedStreamSource.setValue(isGranted)
      // Cleared after publishing, so the caller sees the value before another request can begin.
      permissionRequester.requestInProgress.set(false)
    }

    @JvmStatic
    fun handleSettingsResult(
      activity: ComponentActivity, permissionRequester: PermissionRequester,
      permissionGrantedStream: StateStore<Boolean>, activityResult: ActivityResult,
    ) {
      // Public static entry that forwards its arguments unchanged to handleSettingsReturn.
      handleSettingsReturn(activity, permissionRequester, permissionGrantedStream, activityResult)
    }
  }
}
