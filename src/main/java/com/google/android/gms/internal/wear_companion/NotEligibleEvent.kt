package com.google.android.gms.internal.wear_companion

import esim.flow.WebViewInfo

/**
 * Sent when the user is not eligible to continue the eSIM download.
 *
 * @param webViewInfo the [WebViewInfo] attached to the event, if any.
 */
public class NotEligibleEvent(public val webViewInfo: WebViewInfo? = null) : EsimFlowEvent() {
  /** Returns a string representation of the object. */
  override fun toString(): String = "NotEligible(webViewInfo=$webViewInfo)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = webViewInfo?.hashCode() ?: 0

  /** Two events are equal when their [webViewInfo] values are equal. */
  override fun equals(other: Any?): Boolean =
    this === other || other is NotEligibleEvent && webViewInfo == other.webViewInfo
}
