/*
 * Runs the watch-discovery setup step through the companion device manager. A start call checks
 * Bluetooth and that no association is running, then launches a coroutine on the IO dispatcher.
 * That coroutine checks the GMS version, awaits an association and turns the result into a Status.
 * Every outcome is written to stateStore, whose flowable view is the public status. On success the
 * associated watch is stored in the shared setup state. finish is allowed only from Success and
 * hands control to the SetupNavigator given in onStepStarted, which must run before navigateBack
 * or finish.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.PairedWithOtherPhone
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import app.companion.association.AssociationFailure
import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociationManager
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.associationInfo
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.failure
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep.Error
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep.Status
import discovery.DiscoveryFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.setup.SetupNavigator

internal class CompanionDeviceManagerDiscoverySetupStepImpl(
  internal val context: Context,
  private val cdmAssociationManager: CompanionDeviceAssociationManager,
  internal val bluetoothAdapter: BluetoothAdapter,
  internal val setupStateInternal: SetupState,
  internal val setupLogger: CallEventListener,
  private val connectionManager: ConnectionManager,
  private val packageManager: PackageManager,
  private val ioCoroutineDispatcher: CoroutineDispatcher
) : CompanionDeviceManagerDiscoverySetupStep() {

  /**
   * Scope for the association coroutine, so each discovery attempt does its work on the IO
   * dispatcher and writes stateStore from that thread rather than the caller's.
   */
  private val coroutineScope = CoroutineScope(ioCoroutineDispatcher)

  /**
   * Holds the latest Status, starting as Discovering; every outcome of startDiscoveryInternal and
   * its coroutine is written here, and status exposes it to observers.
   */
  internal val stateStore =
    LatestValueStore<Status>(Status.Discovering)
  override val status = stateStore.toCurrentFlowable()

  /**
   * Set only by finish and never cleared, so once the step finishes, isAvailable stays false for
   * this instance.
   */
  private var finished = false

  override fun isAvailable(): Boolean {
    return !finished
  }

  /**
   * Navigator received in onStepStarted; navigateBack and finish read it, and reading it before
   * onStepStarted throws UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    // Resetting to Discovering lets a step that ended in Failed or Success start a fresh discovery
    // when re-entered, because the Idle guard only blocks an association that is in flight.
    stateStore.value = Status.Discovering
  }

  override fun navigateBack(): Boolean {
    // Back navigation is refused once association has succeeded; otherwise the navigator is asked
    // and its answer is the result. Example: status Failed with navigator returning true gives
    // true, while status Success gives false without calling the navigator.
    return if (stateStore.value !is Status.Success && stepCompletionProvider.navigateBack()) {
      true
    } else false
  }

  override fun startDiscovery(discoveryFilter: DiscoveryFilter) {
    startDiscoveryInternal(discoveryFilter)
  }

  /**
   * Shared by both startDiscovery overloads; a null filter means the association request carries
   * no filter.
   */
  private fun startDiscoveryInternal(discoveryFilter: DiscoveryFilter?) {
    CdmDiscoveryLogger.logger.warn(
      StartDiscoveryFilterMessage(discoveryFilter)
    )
    // Idle marks an association in flight (it is set below before launching), so a second start
    // during one throws IllegalStateException; Discovering, Failed and Success all pass.
    check(stateStore.value !is Status.Idle) {
      "CDM association already in progress"
    }
    // With Bluetooth off, the step fails synchronously and launches nothing, leaving status Failed
    // so a later start can retry.
    if (!bluetoothAdapter.isEnabled) {
      CdmDiscoveryLogger.logger.info(
        BluetoothDisabledMessage
      )
      stateStore.value =
        Status.Failed(
          Error.ERROR_BLUETOOTH_ADAPTER_OFF
        )
      setupLogger.log(
        this,
        SetupErrorCode.BLUETOOTH_ADAPTER_NOT_ENABLED_ERROR
      )
      return
    }
    // Idle is set before the launch, so a repeated start made while the coroutine is pending or
    // running hits the guard above.
    stateStore.value = Status.Idle

    coroutineScope.launch {
      // Below the minimum GMS version, association is never attempted and the step fails with
      // ERROR_CDM_NOT_AVAILABLE.
      if (isCdmAvailable()) {
        setupLogger.log(
          this@CompanionDeviceManagerDiscoverySetupStepImpl,
          SetupErrorCode.CDM_ASSOCIATE_ATTEMPT
        )
        try {
          val associationResult = awaitAssociation(discoveryFilter)
          val associationInfo = associationResult.associationInfo
          // A result carries either association info or a failure; with info the watch is
          // accepted, otherwise the failure is mapped to an Error.
          if (associationInfo.isPresent) {
            val info = associationInfo.get()
            CdmDiscoveryLogger.logger.info(
              CdmDiscoveredMessage(info)
            )
            // The associated watch is the setup's watch, which the pairing and connection steps
            // read; one paired with another phone moves over where phone switching is supported.
            setupStateInternal.setBluetoothDevice(bluetoothAdapter.getRemoteDevice(info.deviceAddress))
            // A watch still paired with another phone is accepted only when phone switching is
            // enabled; otherwise the step fails here after the setup's Bluetooth device was
            // already set, and no success is logged.
            if (info.watchPreviousPairingStatus is PairedWithOtherPhone) {
              if (!connectionManager.isPhoneSwitchingEnabled()) {
                stateStore.value = Status.Failed(Error.ERROR_PHONE_SWITCHING_UNSUPPORTED)
                return@launch
              }
              setupStateInternal.setLocationGranted(true) // the phone switching flag
              setupLogger.onError(SetPhoneSwitchingSetupType)
              setupLogger.onCallState(PhoneSwitchingCounter.PHONE_SWITCHING_START_VIA_CDM_DISCOVERY)
            }
            // Success carries the address, the isWear2xDevice flag and the previous pairing
            // status; it is the only state in which finish is allowed.
            stateStore.value =
              Status.Success(
                info.deviceAddress, info.isWear2xDevice, info.watchPreviousPairingStatus
              )
            setupLogger.log(
              this@CompanionDeviceManagerDiscoverySetupStepImpl,
              SetupErrorCode.CDM_ASSOCIATE_SUCCESS
            )
          } else {
            // orElseThrow throws NoSuchElementException if the result holds neither info nor
            // failure, and the generic catch below turns that into ERROR_CDM_ASSOCIATE_EXCEPTION.
            val error = associationResult.failure.orElseThrow()
            val setupError = toSetupError(error)
            stateStore.value = Status.Failed(setupError)
          }
        } catch (cancellation: CancellationException) {
          // Cancellation is rethrown so a cancelled coroutine ends instead of being reported as a
          // failed association by the catch below.
          throw cancellation
        } catch (e: Exception) {
          CdmDiscoveryLogger.logger.errorWithThrowable(
            e, CdmAssociationExceptionMessage
          )
          stateStore.value =
            Status.Failed(
              Error.ERROR_CDM_ASSOCIATE_EXCEPTION
            )
          setupLogger.log(
            this@CompanionDeviceManagerDiscoverySetupStepImpl,
            SetupErrorCode.CDM_ASSOCIATE_EXCEPTION
          )
        }
      } else {
        CdmDiscoveryLogger.logger.warn(CdmNotAvailableDiscoveryLog)
        stateStore.value =
          Status.Failed(
            Error.ERROR_CDM_NOT_AVAILABLE
          )

        setupLogger.log(
          this@CompanionDeviceManagerDiscoverySetupStepImpl,
          SetupErrorCode.CDM_NOT_AVAILABLE_ERROR
        )
      }
    }
  }

  override fun startDiscovery() {
    startDiscoveryInternal(null)
  }

  override fun finish() {
    // Finishing requires Success, so callers must wait for the association outcome; afterwards
    // isAvailable returns false and the navigator moves on.
    check(stateStore.value is Status.Success) {
      "CDM association not in success state yet, cannot be finished"
    }
    finished = true
    stepCompletionProvider.finish()
  }

  override fun toString(): String {
    return "CompanionDeviceManagerDiscoverySetupStep(available=${isAvailable()}, status=${stateStore.value})"
  }

  /**
   * @param discoveryFilter optional [DiscoveryFilter] passed to the association request
   * @return the association result
   */
  internal suspend fun awaitAssociation(
    discoveryFilter: DiscoveryFilter?
  ): AssociationResult {
    // Whether discovery already completed and the connection type of the current user type are
    // read from shared setup state at call time and passed along with the filter.
    val isDiscoveryComplete = setupStateInternal.isDiscoveryComplete
    val type =
      setupStateInternal.connectionUserType.connectionType
    // The manager's result is cast to CurrentValueSingle and awaited; any other result type throws
    // ClassCastException, which the caller handles as an association exception.
    return (cdmAssociationManager.discoverDevices(
      discoveryFilter, isDiscoveryComplete,
      type
    ) as CurrentValueSingle<AssociationResult>).await()
  }

  /**
   * Maps each failure status to one Error, logging a matching message and setup error code first;
   * for example, USER_DENIED logs CDM_ASSOCIATE_USER_DENIED and yields
   * ERROR_CDM_ASSOCIATE_USER_DENIED.
   */
  private fun toSetupError(failure: AssociationFailure): Error {
    val resultCode = failure.cdmAssociationStatus
    val setupError: Error
    when (resultCode) {
      AssociationResultCode.FAILED -> {
        CdmDiscoveryLogger.logger.info(
          CdmAssociationFailedDiscoveryLog
        )
        setupLogger.log(
          this,
          SetupErrorCode.CDM_ASSOCIATE_FAILED_ERROR
        )
        setupError = Error.ERROR_CDM_ASSOCIATE_FAILED
      }

      AssociationResultCode.USER_DENIED -> {
        CdmDiscoveryLogger.logger.info(
          CdmUserDeniedDiscoveryLog
        )
        setupLogger.log(
          this,
          SetupErrorCode.CDM_ASSOCIATE_USER_DENIED
        )
        setupError = Error.ERROR_CDM_ASSOCIATE_USER_DENIED
      }

      AssociationResultCode.CDM_NOT_AVAILABLE -> {
        CdmDiscoveryLogger.logger.warn(
          CdmNotAvailableDiscoveryLog
        )
        setupLogger.log(
          this, SetupErrorCode.CDM_NOT_AVAILABLE_ERROR
        )
        setupError = Error.ERROR_CDM_NOT_AVAILABLE
      }

      AssociationResultCode.CANCELED -> {
        CdmDiscoveryLogger.logger.warn(
          CdmCanceledByUserLog
        )
        setupLogger.log(
          this,
          SetupErrorCode.CDM_ASSOCIATE_CANCELLED
        )
        setupError = Error.ERROR_CDM_ASSOCIATE_CANCELED
      }

      AssociationResultCode.DISCOVERY_TIMEOUT -> {
        CdmDiscoveryLogger.logger.warn(
          CdmDiscoveryTimeoutLog
        )
        setupLogger.log(
          this,
          SetupErrorCode.CDM_DISCOVERY_TIMEOUT_ERROR
        )
        setupError = Error.ERROR_CDM_DISCOVERY_TIMEOUT
      }

      else -> {
        // Any status without a mapping is logged as an error and thrown, and the caller's generic
        // catch turns it into ERROR_CDM_ASSOCIATE_EXCEPTION.
        CdmDiscoveryLogger.logger.error(
          CdmWrongDataClassLog(
            "CDM association succeeded but using wrong data class."
          )
        )
        setupLogger.log(
          this,
          SetupErrorCode.CDM_ASSOCIATE_EXCEPTION
        )
        throw RuntimeException(
          "CDM association succeeded but using wrong data class."
        )
      }
    }
    return setupError
  }

  // Requires a minimum GMS version before asking the connection manager.
  internal suspend fun isCdmAvailable(): Boolean {
    if (!packageManager.isGmsVersionAtLeast(231200000L)) {
      return false
    }
    // Reached only with a new enough GMS; phone switching support is checked separately after
    // association.
    return true
  }

  private companion object
}
