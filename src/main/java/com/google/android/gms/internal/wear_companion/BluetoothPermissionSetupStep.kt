/*
 * Decides whether setup must ask for the Bluetooth runtime permission, then drives that request
 * and publishes its progress as a Status flow. isAvailable chains discovery state, connection
 * type, lock screen, platform version and the current grant into one answer, logging each stage.
 * The two request methods subscribe handlers to the permission manager's result streams, and
 * finish and navigateBack dispose them. onStepStarted must run first, because finish and
 * navigateBack use the navigator it stores.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.Build
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import permission.PermissionManager
import reactive.Disposable
import reactive.Observable
import reactive.StateFlow
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status
import app.setup.SetupNavigator
import app.setup.SetupStep

internal class BluetoothPermissionSetupStep(
  private val permissionManager: PermissionManager,
  private val context: Context,
  private val setupStateInternal: SetupState,
) : SetupStep {
  internal val statusHolder: LatestValueStore<Status> = LatestValueStore(Status.Idle)

  /**
   * Computed once at construction. It is true only if the app targets S or later and the device
   * also runs S or later. A target of 30 on an S device gives false, which makes isAvailable
   * false.
   */
  private val needsNearbyPermission: Boolean =
    context.applicationInfo
      .targetSdkVersion
      .let { it >= Build.VERSION_CODES.S }
      .let { it && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S }

  /**
   * Before discovery completes, the first stage yields true. After discovery, TETHERED needs the
   * step unless the device runs T or later, a lock screen is set and the permission is already
   * granted. UNTETHERED and RESTRICTED always need it. Example: discovery done, TETHERED, a T
   * device, a lock screen and the permission granted gives false, and the chain stops there.
   */
  override fun isAvailable(): Boolean = (setupStateInternal.isDiscoveryComplete.takeIf { it }?.let {
        when (setupStateInternal.connectionUserType.value) {
          ConnectionType.TETHERED ->
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            setupStateInternal.isLockScreenSet &&
            permissionManager.isGranted())
          ConnectionType.UNTETHERED,
          ConnectionType.RESTRICTED ->
            true
        }
      } ?: true)
      .also { BluetoothPermissionStepLogger.logger.debugOrVerbose { "Bluetooth permission step needed: $it" } }
      .takeIf { it }
      ?.let {
        needsNearbyPermission.also {
          BluetoothPermissionStepLogger.logger.debugOrVerbose { "Runtime Bluetooth permission supported: $it" }
        }
      }
      ?.takeIf { it }
      ?.let {
        // A null from any failed stage ends as false. Otherwise the step is available only while
        // the permission is still missing.
        permissionManager.isGranted().also {
          BluetoothPermissionStepLogger.logger.debugOrVerbose { "Bluetooth permission granted before step: $it" }
        }
      }
      ?.let { !it } ?: false

  private var permissionResultSubscription: Disposable? = null
  private var permissionSettingsSubscription: Disposable? = null
  private lateinit var stepCompletionProvider: SetupNavigator
  val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  override fun cleanup() {}

  fun finish() {
    if (!permissionManager.isGranted()) {
      throw IllegalStateException("Permission not granted, cannot proceed")
    }
    disposeSubscriptions()
    stepCompletionProvider.finish()
  }

  private fun disposeSubscriptions() {
    permissionResultSubscription?.dispose()
    permissionSettingsSubscription?.dispose()
  }

  /**
   * Refused while Requesting. The subscriptions are disposed only when the navigator accepts the
   * move back.
   */
  fun navigateBack(): Boolean =
    if (statusHolder.value is Status.Requesting) {
      false
    } else {
      stepCompletionProvider.navigateBack().also {
        if (it) {
          disposeSubscriptions()
        }
      }
    }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun onStepStopped() {}

  fun requestPermission() {
    // Throws IllegalStateException if a request is already outstanding. Requesting is set before
    // subscribing, which also blocks navigateBack.
    check(statusHolder.value != Status.Requesting) {
      "Attempting to request permission while request is in progress."
    }
    statusHolder.value = Status.Requesting
    permissionResultSubscription =
      permissionManager.requestPermissionResults().subscribe(
        BluetoothPermissionResultHandler(this)
      )
  }

  fun requestPermissionBySystemSetting(): Observable<SuccessOrFailure> {
    val permissionSettingsResultFlowable =
      permissionManager.openSettingsResults().also {
        permissionSettingsSubscription =
          it.subscribe(BluetoothPermissionGrantHandler(this))
      }
    return permissionSettingsResultFlowable.map(SuccessOrFailureMapper)
  }

  override fun toString(): String =
    "BluetoothPermissionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
}
