/*
 * Rebuilds OAuthRequest objects from a Parcel by reading one int, then three strings, in the
 * writer's order; a null string throws through !!.
 */
package oauth

import android.os.Parcel
import android.os.Parcelable
import com.google.android.libraries.wear.companion.oauth.OAuthRequest

class OAuthRequestCreator : Parcelable.Creator<OAuthRequest> {
    override fun createFromParcel(source: Parcel): OAuthRequest {
        return OAuthRequest(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )
    }

    override fun newArray(size: Int): Array<OAuthRequest?> = arrayOfNulls(size)
}
