/*
 * Rebuilds a DeviceIdentifier from a safe-parcel. It reads the object header to learn where the
 * object ends, then walks the fields by id, keeping field 1 as the Bluetooth address and skipping
 * any other id.
 */
package com.google.android.gms.activeunlock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Reads a [DeviceIdentifier] back by field id, as its writeToParcel wrote it. */
class DeviceIdentifierCreator : Parcelable.Creator<DeviceIdentifier> {
  override fun createFromParcel(parcel: Parcel): DeviceIdentifier {
    val end = SafeParcelReader.validateObjectHeader(parcel)
    var bluetoothAddress: String? = null
    while (parcel.dataPosition() < end) {
      val header = SafeParcelReader.readHeader(parcel)
      when (SafeParcelReader.getFieldId(header)) {
        1 -> bluetoothAddress = SafeParcelReader.createString(parcel, header)
        else -> SafeParcelReader.skipUnknownField(parcel, header)
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end)
    // A parcel without field 1 throws IllegalStateException instead of yielding an identifier with
    // a null address.
    return DeviceIdentifier(checkNotNull(bluetoothAddress) { "Missing bluetooth address" })
  }

  override fun newArray(size: Int): Array<DeviceIdentifier?> = arrayOfNulls(size)
}
