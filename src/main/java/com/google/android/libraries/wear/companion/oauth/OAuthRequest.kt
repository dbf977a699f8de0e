package com.google.android.libraries.wear.companion.oauth

import android.os.Parcel
import android.os.Parcelable
import oauth.OAuthRequestCreator

/**
 * Representation of OAuth request, written to a parcel in the order of its constructor properties,
 * as [OAuthRequestCreator] reads them back.
 */
public data class OAuthRequest(
  val requestId: Int,
  val requestUrl: String,
  val packageName: String,
  val sourceNodeId: String
) : Parcelable {
  /**
   * The output is labelled OAuthRequestParcelable and includes the full request URL.
   */
  override fun toString(): String =
    "OAuthRequestParcelable(requestId=$requestId, requestUrl=$requestUrl, packageName=$packageName, sourceNodeId=$sourceNodeId)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(requestId)
    parcel.writeString(requestUrl)
    parcel.writeString(packageName)
    parcel.writeString(sourceNodeId)
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<OAuthRequest> = OAuthRequestCreator()
  }
}
