package com.google.android.libraries.wear.companion.companiondevicemanager.internal

import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus

/** Pairing success outcome. */
internal data class Success(
  val deviceAddress: String,
  val isWear2xDevice: Boolean,
  val watchPreviousPairingStatus: PreviousPairingStatus,
) : AssociationResult()
