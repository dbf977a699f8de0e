/*
 * Suspends until an association attempt for the discovery filter completes, then publishes the
 * outcome to stateStore. A failure becomes Failed with its mapped error. On success the Bluetooth
 * device is recorded in setupStateInternal, and a phone-switching pairing also requires CDM to be
 * available and is logged. Finally Success is published and the proxy service is enabled.
 */
package com.google.android.gms.internal.wear_companion

import app.companion.association.AssociationFailure
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationSuccess
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.PhoneSwitchingPairing
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import discovery.DiscoveryFilter

internal suspend fun CompanionDeviceManagerDiscoverySetupStepImpl.cdmAssociateCoroutine(
  request: DiscoveryFilter
) {
  val result = awaitAssociation(request)
  // If association failed, set the state to failed with the matching error.
  if (result !is AssociationSuccess) {
    // Results that are neither AssociationSuccess nor AssociationFailure return without changing
    // the status.
    if (result is AssociationFailure) {
      stateStore.value =
        CompanionDeviceManagerDiscoverySetupStep.Status.Failed(result.toSetupError())
    }
    return
  }
  CdmDiscoveryLogger.logger.warning(CdmAssociationSucceededDiscoveryLog)
  setupStateInternal.bluetoothDevice = bluetoothAdapter.getRemoteDevice(result.btDeviceAddress)
  if (result.watchPairingStatus is PhoneSwitchingPairing) {
    // Phone switching without CDM ends as Failed before any Success is published.
    if (!isCdmAvailable()) {
      stateStore.value =
        CompanionDeviceManagerDiscoverySetupStep.Status.Failed(
          CompanionDeviceManagerDiscoverySetupStep.Error.ERROR_PHONE_SWITCHING_UNSUPPORTED
        )
      return
    }
    setupStateInternal.locationGranted = true
    setupLogger.updateDimensions(PhoneSwitchingSetupTypeUpdater)
    setupLogger.reportEvent(SetupFlowEvent.PHONE_SWITCHING_START_VIA_CDM_DISCOVERY)
  }
  stateStore.value =
    CompanionDeviceManagerDiscoverySetupStep.Status.Success(
      result.btDeviceAddress,
      result.associatedDeviceIsWear,
      result.watchPairingStatus,
    )
  // This runs only on the success path, after Success has been stored.
  ProxyService.setEnabled(context, true)
}
