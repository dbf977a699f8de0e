package com.google.android.gms.internal.wear_companion

import esim.flow.WebViewInfo

/**
 * Provides the carrier web app for the subscription.
 *
 * @param webViewInfo The carrier specific [WebViewInfo] data.
 */
public class SubscriptionWebViewEvent(public val webViewInfo: WebViewInfo) : EsimFlowEvent() {

  /** Returns a string representation of the object. */
  override fun toString(): String = "SubscriptionWebView(webViewInfo=$webViewInfo)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = webViewInfo.hashCode()

  /** Two events are equal when their [webViewInfo] values are equal. */
  override fun equals(other: Any?): Boolean =
    this === other || other is SubscriptionWebViewEvent && webViewInfo == other.webViewInfo
}
