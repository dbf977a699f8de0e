/*
 * Drives the companion-device-manager association setup step through a status held in stateHolder
 * and exposed as status. After onStepStarted supplies the navigator, startAssociation moves the
 * status to Associating and asks cdmAssociationManager to associate the recorded Bluetooth device.
 * A subscription then maps each result code to Associated or Failed. finish is accepted only from
 * Associated and marks the step done, so it is no longer available. skip and navigateBack hand
 * control to the navigator when no association blocks them.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import app.setup.SetupNavigator
import proxy.ProxyServiceStarter

/**
 * Status.Associating marks an association in progress. Associated means finish may run.
 */
class CdmAssociationSetupStep(
  private val context: Context,
  private val cdmAssociationManager: CompanionDeviceAssociator,
  private val setupStateInternal: SetupState,
  private val setupLogger: CallEventListener,
) : CompanionDeviceManagerSetupStep() {
  /**
   * Turns false once finish succeeds. skip does not change it, so a skipped step stays available.
   */
  override fun isAvailable(): Boolean {
    return !associated
  }

  /**
   * Set by onStepStarted. navigateBack, finish and skip throw an uninitialized-property exception
   * if called before it.
   */
  private lateinit var stepCompletionProvider: SetupNavigator

  /** Set once the step has been finished after a successful association. */
  private var associated = false

  private val stateHolder = LatestValueStore<Status>(Status.Idle)
  override val status = stateHolder.toCurrentFlowable()

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  /**
   * Returns false without navigating while associating or associated. Idle and Failed defer to the
   * navigator's answer.
   */
  override fun navigateBack(): Boolean {
    if (stateHolder.value is Status.Associating || stateHolder.value is Status.Associated) {
      return false
    }
    return stepCompletionProvider.navigateBack()
  }

  /**
   * Only Associated may finish. Any other status logs an invalid-status error and throws
   * IllegalStateException.
   */
  override fun finish() {
    if (stateHolder.value !is Status.Associated) {
      setupLogger.sendCallAction(this, SetupErrorType.INVALID_STATUS_ERROR, true)
      throw IllegalStateException("CDM association not in success state yet, cannot be finished")
    }
    associated = true
    stepCompletionProvider.finish()
  }

  /**
   * Skipping is allowed from Idle, Failed or Associated, and it leaves both the status and the
   * associated flag as they are.
   */
  override fun skip() {
    if (stateHolder.value is Status.Associating) {
      setupLogger.sendCallAction(this, SetupErrorType.INVALID_STATE_ERROR, true)
      throw IllegalStateException("CDM association already in progress")
    }
    CdmSetupLogger.logger.info(SkippingStepLog2)
    setupLogger.onCallState(SetupUnavailableReason.CDM_STEP_SKIPPED)
    stepCompletionProvider.finish()
  }

  override fun startAssociation() {
    if (stateHolder.value is Status.Associating) {
      setupLogger.sendCallAction(this, SetupErrorType.INVALID_STATE_ERROR, true)
      throw IllegalStateException("CDM association already in progress")
    }
    // Associating is set before associating, so a repeated call is rejected by the check above.
    stateHolder.value = Status.Associating
    CdmSetupLogger.logger.info(AssociatingWithCdmLog)
    try {
      // A null device makes !! throw NullPointerException, which the catch below handles like any
      // RuntimeException.
      val bluetoothAddress: String = setupStateInternal.bluetoothDevice!!.address
      (cdmAssociationManager
        .associateDevice(
          bluetoothAddress,
          setupStateInternal.isDiscoveryComplete,
          setupStateInternal.connectionUserType.connectionType,
        ) as CurrentValueSingle<AssociationResultCode>)
        .subscribe { associationResultCode: AssociationResultCode ->
          when (associationResultCode) {
            // A missing CDM is still stored as Associated, so finish will accept it, while the
            // not-available error is logged.
            AssociationResultCode.CDM_NOT_AVAILABLE -> {
              CdmSetupLogger.logger.info(CdmNotAvailableSuccessLog)
              setupLogger.sendCallAction(this, SetupErrorType.CDM_ASSOCIATE_NOT_AVAILABLE_ERROR)
              stateHolder.value = Status.Associated
            }
            AssociationResultCode.SUCCEEDED -> {
              CdmSetupLogger.logger.info(CdmAssociationSucceededLog)
              ProxyServiceStarter().start(context, true)
              stateHolder.value = Status.Associated
            }
            // Failed statuses do not block a later startAssociation, because only Associating is
            // rejected.
            AssociationResultCode.FAILED -> {
              CdmSetupLogger.logger.warn(CdmAssociationFailedLog)
              setupLogger.sendCallAction(this, SetupErrorType.CDM_ASSOCIATE_FAILED_ERROR)
              stateHolder.value = Status.Failed(Error.ERROR_CDM_ASSOCIATE_FAILED)
            }
            AssociationResultCode.USER_DENIED -> {
              CdmSetupLogger.logger.warn(CdmUserDeniedLog)
              setupLogger.sendCallAction(this, SetupErrorType.CDM_ASSOCIATE_USER_DENIED)
              stateHolder.value = Status.Failed(Error.ERROR_CDM_ASSOCIATE_USER_DENIED)
            }
            else -> {}
          }
        }
    } catch (e: RuntimeException) {
      // Resetting to Idle before rethrowing lets the caller start again. A failed cast of the
      // associator's result also ends up here.
      setupLogger.sendCallAction(this, SetupErrorType.CDM_ASSOCIATE_INTERNAL_SERVER_ERROR, true)
      CdmSetupLogger.logger.errorWithThrowable(e, CdmAssociationExceptionLog)
      stateHolder.value = Status.Idle
      throw e
    }
  }

  override fun toString(): String =
    "CompanionDeviceManagerSetupStep(available=${isAvailable()}, status=${stateHolder.value})"
}
