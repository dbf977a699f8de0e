/*
 * Finds the association whose MAC address matches the next step's address, ignoring case, and
 * returns the match with the highest id (matches with ids 3 and 7 give 7), or null when the
 * manager, its list or a match is missing.
 */
package com.google.android.gms.internal.wear_companion

import cdm.CompanionDeviceManagerBridge.Association

internal class AssociatedDeviceLookup(private val step: CdmPermissionSyncConsentStepImpl) :
    () -> Association? {
  override operator fun invoke(): Association? {
    val companionAddress = step.setupState.nextStep?.macAddress?.orNull()
    val cdmManager = step.cdmManager ?: return null
    val associations = cdmManager.associatedDeviceInfo ?: return null
    // With no companion address, equals(null, true) is false, so nothing matches.
    val matches = associations.filter { "${it.deviceMacAddress}".equals(companionAddress, true) }
    return matches.maxByOrNull { it.id }
  }
}
