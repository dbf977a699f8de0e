package wifi.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.wear_companion.zzamk
import com.google.android.libraries.wear.companion.wifi.zzr

/** [Parcelable.Creator] for [zzr] used for parceling. */
class WifiEntryRequestCreator : Parcelable.Creator<zzr> {
  override fun createFromParcel(parcel: Parcel): zzr {
    // Read order must match the writing side: two strings, the enum name, then two ints where
    // nonzero means true. An unknown enum name throws.
    return zzr(
        parcel.readString(),
        parcel.readString(),
        enumValueOf<zzamk>(parcel.readString()),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )
  }

  override fun newArray(size: Int): Array<zzr?> = arrayOfNulls(size)
}
