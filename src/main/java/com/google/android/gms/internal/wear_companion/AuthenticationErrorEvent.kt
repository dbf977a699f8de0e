package com.google.android.gms.internal.wear_companion

import esim.flow.WebViewInfo

/**
 * Sent when an authentication error occurs.
 *
 * @param webViewInfo The [WebViewInfo] attached to the error, if any.
 */
public class AuthenticationErrorEvent(public val webViewInfo: WebViewInfo? = null) : EsimFlowEvent() {
  /** Returns a string representation of the object. */
  override fun toString(): String = "AuthenticationError(webViewInfo=$webViewInfo)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = webViewInfo?.hashCode() ?: 0

  /** Two events are equal when their [webViewInfo] values are equal. */
  override fun equals(other: Any?): Boolean =
    this === other || other is AuthenticationErrorEvent && webViewInfo == other.webViewInfo
}
