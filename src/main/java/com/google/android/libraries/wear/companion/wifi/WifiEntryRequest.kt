/*
 * Parcelable description of a Wi-Fi network request, covering the source node, SSID, security
 * type, and hidden and retry flags.
 */
package com.google.android.libraries.wear.companion.wifi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import wifi.entry.WifiEntryRequestCreator

/**
 * Written to a parcel in the order of the constructor properties, as [WifiEntryRequestCreator]
 * reads them back.
 */
data class WifiEntryRequest(
  val sourceNodeId: String,
  val ssid: String,
  val security: WifiSecurityType,
  val isHidden: Boolean,
  val isRetry: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sourceNodeId)
    parcel.writeString(ssid)
    // The security type is stored by enum name, so renaming a constant breaks reading older
    // parcels.
    parcel.writeString(security.name)
    // Booleans are written as 1 or 0 ints, hidden first and then retry.
    parcel.writeInt(if (isHidden) 1 else 0)
    parcel.writeInt(if (isRetry) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WifiEntryRequest> = WifiEntryRequestCreator()
  }
}
