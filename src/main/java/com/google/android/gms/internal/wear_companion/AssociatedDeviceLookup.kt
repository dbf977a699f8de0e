package com.google.android.gms.internal.wear_companion

import c9.b_2

internal class AssociatedDeviceLookup(private val step: CdmPermissionSyncConsentStepImpl) :
    () -> b_2.a_2? {
  override operator fun invoke(): b_2.a_2? {
    val companionAddress = step.setupState.nextStep?.macAddress?.orNull()
    val cdmManager = step.cdmManager ?: return null
    val associations = cdmManager.associatedDeviceInfo ?: return null
    // Case-insensitive match; a null address matches nothing, giving a null result.
    val matches = associations.filter { "${it.a()}".equals(companionAddress, true) }
    // Among several matches, the one with the largest c() wins.
    return matches.maxByOrNull { it.c() }
  }
}
