package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.DevicePlatform
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Paired
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.UnassociatedDevice

/** Reads what a watch advertises about itself over Fast Pair. */
object ScanFilterParser {
  /**
   * The first byte of the watch's Fast Pair pairing data: 1 when it was paired to an Android
   * phone before, 2 to an iPhone, anything else when it was not paired (values chosen here, the
   * tree does not give them).
   */
  fun parsePairingType(pairingType: Byte): PreviousPairingStatus =
    when (pairingType.toInt()) {
      1 -> Paired(DevicePlatform.ANDROID)
      2 -> Paired(DevicePlatform.IOS)
      else -> UnassociatedDevice.INSTANCE
    }
}
