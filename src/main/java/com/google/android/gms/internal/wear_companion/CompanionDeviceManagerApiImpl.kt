package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.companiondevicemanager.CompanionDeviceManagerApi
import com.google.android.libraries.wear.companion.companiondevicemanager.CompanionDeviceManagerApi.AssociationStatus
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import reactive.Observable
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * Implementation of [CompanionDeviceManagerApi] using [CompanionDeviceAssociator].
 *
 * @param cdmAssociationManager Manages CDM's association state.
 */
class CompanionDeviceManagerApiImpl(
  private val cdmAssociationManager: CompanionDeviceAssociator,
) : CompanionDeviceManagerApi {
  /**
   * Associate an [watch] with this phone using CDM, refreshing the association.
   *
   * @param watch The [PairedWatch] to associate.
   */
  override fun associate(watch: PairedWatch): Observable<AssociationStatus> =
    associate(
      watch,
      refreshAssociation = true,
    )

  /**
   * The single-argument overload delegates here with refreshAssociation = true.
   */
  override fun associate(
    watch: PairedWatch,
    refreshAssociation: Boolean,
  ): Observable<AssociationStatus> {
    // Emulated watches skip CDM entirely and get an already-completed CDM_NOT_AVAILABLE result.
    if (watch.isEmulator()) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        // Log in chunks so long messages fit in the log buffer.
        for (chunk in "CDM association not supported for watch emulator".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk)
        }
      }
      return StateStore(AssociationStatus.CDM_NOT_AVAILABLE).toSingle() as Observable<AssociationStatus>
    }

    // Associations are always requested as TETHERED; the associator's result codes are mapped to
    // the public status.
    return cdmAssociationManager
      .associateDevice(
        macAddress = watch.macAddress.get(),
        refreshAssociation = refreshAssociation,
        connectionType = ConnectionType.TETHERED,
      ).map { AssociationStatusMapper(it as AssociationResultCode) }
  }

  /**
   * De-associate an [watch] with this phone using CDM, and returns the status of the dis
   * association call.
   *
   * @param watch The [PairedWatch] to de-associate.
   */
  override fun dissociate(watch: PairedWatch): Observable<AssociationStatus> {
    // Same emulator short-circuit as associate, so dissociate never reaches CDM for an emulator.
    if (watch.isEmulator()) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        for (chunk in "CDM dissociation not supported for watch emulator".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk)
        }
      }
      return StateStore(AssociationStatus.CDM_NOT_AVAILABLE).toSingle() as Observable<AssociationStatus>
    }
    return cdmAssociationManager
      .dissociateDevice(watch.macAddress.get())
      .map { DissociationStatusMapper(it as AssociationResultCode) }
  }

  /** Whether there is any current CDM association. */
  override fun hasAssociation(): Boolean = cdmAssociationManager.hasAssociations()

  /** Whether the [watch] is currently associated with this phone in CDM. */
  override fun isAssociated(watch: PairedWatch): Boolean {
    // Emulators always count as not associated, without asking CDM.
    if (watch.isEmulator()) return false
    return cdmAssociationManager.isAssociated(watch.macAddress.get())
  }

  /** Whether or not the CDM APIs are supported on this device. */
  override fun isAvailable(): Boolean = cdmAssociationManager.isAvailable()

  /** How many devices are currently associated in CDM. */
  override fun getAssociationCount(): Int = cdmAssociationManager.getAssociatedDevices().size

  companion object {
    /**
     * The tag is truncated and validated once, when the companion object is initialized.
     */
    private val TAG: String = "CDMApi".truncateTag().also { TagValidator.validateTag(it) }
  }
}
