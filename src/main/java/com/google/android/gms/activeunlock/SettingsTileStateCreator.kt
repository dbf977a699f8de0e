/*
 * Rebuilds a SettingsTileState from a safe-parcel by walking its fields up to the end offset given
 * by the object header. Field 1 is the tile flag and field 2 the summary; any other id is skipped.
 */
package com.google.android.gms.activeunlock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Reads a [SettingsTileState] back by field id; a summary left out of the parcel reads as null. */
class SettingsTileStateCreator : Parcelable.Creator<SettingsTileState> {
  override fun createFromParcel(parcel: Parcel): SettingsTileState {
    val end = SafeParcelReader.validateObjectHeader(parcel)
    // A parcel missing field 1 yields false for the tile flag.
    var shouldShowActiveUnlockTile = false
    var summary: String? = null
    while (parcel.dataPosition() < end) {
      val header = SafeParcelReader.readHeader(parcel)
      when (SafeParcelReader.getFieldId(header)) {
        1 -> shouldShowActiveUnlockTile = SafeParcelReader.readBoolean(parcel, header)
        2 -> summary = SafeParcelReader.createString(parcel, header)
        else -> SafeParcelReader.skipUnknownField(parcel, header)
      }
    }
    // Fails when the read position does not land exactly on the end offset.
    SafeParcelReader.ensureAtEnd(parcel, end)
    return SettingsTileState(shouldShowActiveUnlockTile, summary)
  }

  override fun newArray(size: Int): Array<SettingsTileState?> = arrayOfNulls(size)
}
