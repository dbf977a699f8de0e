package oauth

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.wear.companion.oauth.zzk

class OAuthRequestCreator : Parcelable.Creator<zzk> {
    /**
     * Field order must match the writing side: one int, then three strings.
     */
    override fun createFromParcel(source: Parcel): zzk {
        return zzk(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
        )
    }

    override fun newArray(size: Int): Array<zzk?> = arrayOfNulls(size)
}
