/*
 * Rebuilds a WifiEntryRequest from a parcel by reading two strings, an enum name and two ints in a
 * fixed order that must match the write side. A non-zero int becomes true. A null string fails at
 * !!.
 */
package wifi.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import com.google.android.libraries.wear.companion.wifi.WifiEntryRequest

/** [Parcelable.Creator] for [WifiEntryRequest] used for parceling. */
class WifiEntryRequestCreator : Parcelable.Creator<WifiEntryRequest> {
  override fun createFromParcel(parcel: Parcel): WifiEntryRequest {
    return WifiEntryRequest(
        parcel.readString()!!,
        parcel.readString()!!,
        enumValueOf<WifiSecurityType>(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )
  }

  override fun newArray(size: Int): Array<WifiEntryRequest?> = arrayOfNulls(size)
}
