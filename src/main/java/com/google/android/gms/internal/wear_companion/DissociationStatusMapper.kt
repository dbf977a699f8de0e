/*
 * Turns an internal result code into the public association status reported for dissociation
 * calls. Its table matches the association mapper's, so a canceled dissociation is still reported
 * as CDM_ASSOCIATE_CANCELED.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.companiondevicemanager.CompanionDeviceManagerApi
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode

/** Maps [AssociationResultCode] to [CompanionDeviceManagerApi.AssociationStatus]. */
object DissociationStatusMapper : (AssociationResultCode) -> CompanionDeviceManagerApi.AssociationStatus {
  override fun invoke(code: AssociationResultCode): CompanionDeviceManagerApi.AssociationStatus {
    return when (code) {
        AssociationResultCode.SUCCEEDED -> CompanionDeviceManagerApi.AssociationStatus.SUCCEEDED
        AssociationResultCode.FAILED -> CompanionDeviceManagerApi.AssociationStatus.FAILED
        AssociationResultCode.USER_DENIED -> CompanionDeviceManagerApi.AssociationStatus.USER_DENIED
        AssociationResultCode.CDM_NOT_AVAILABLE -> CompanionDeviceManagerApi.AssociationStatus.CDM_NOT_AVAILABLE
        AssociationResultCode.CANCELED -> CompanionDeviceManagerApi.AssociationStatus.CDM_ASSOCIATE_CANCELED
        AssociationResultCode.DISCOVERY_TIMEOUT -> CompanionDeviceManagerApi.AssociationStatus.CDM_DISCOVERY_TIMEOUT
    }
  }
}
