package com.google.android.libraries.wear.companion.companiondevicemanager.internal

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus

/** The chosen device was previously paired to another platform. */
internal data class Paired(val with: DevicePlatform) : PreviousPairingStatus()
