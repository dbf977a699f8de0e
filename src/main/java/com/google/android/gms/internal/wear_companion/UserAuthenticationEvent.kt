package com.google.android.gms.internal.wear_companion

import esim.flow.WebViewInfo

/**
 * Event to signal that the user should be authenticated.
 *
 * @param webViewInfo The carrier specific [WebViewInfo] data.
 */
public class UserAuthenticationEvent(public val webViewInfo: WebViewInfo) : EsimFlowEvent() {

  /** Returns a string representation of the object. */
  override fun toString(): String = "UserAuthentication(webViewInfo=$webViewInfo)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = webViewInfo.hashCode()

  /** Two events are equal when their [webViewInfo] values are equal. */
  override fun equals(other: Any?): Boolean =
    this === other || other is UserAuthenticationEvent && webViewInfo == other.webViewInfo
}
