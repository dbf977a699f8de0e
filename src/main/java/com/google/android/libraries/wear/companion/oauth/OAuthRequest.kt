package com.google.android.libraries.wear.companion.oauth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** Representation of OAuth request. */
@Parcelize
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
}
