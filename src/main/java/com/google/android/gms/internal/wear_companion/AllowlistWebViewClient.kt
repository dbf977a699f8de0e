package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.common.collect.ImmutableSet
import esim.flow.UrlActionable
import esim.flow.UrlBlocked

/** WebViewClient that only allows the user to interact with their URL allowlist. */
class AllowlistWebViewClient(
  private val authenticator: WebViewSetupStep2,
  private val allowlist: ImmutableSet<String>,
) :
  FilteringWebViewClient(UrlAllowlistMatcher(authenticator, allowlist)) {
  /**
   * Delegates to the URL overload so both callback paths share one check.
   */
  override fun onBlockedRequest(webview: WebView, request: WebResourceRequest): Boolean {
    val strippedUrl = request.url.toString()
    return onBlockedUrl(webview, strippedUrl)
  }

  override fun onBlockedUrl(webview: WebView, url: String): Boolean {
    val tags = WebViewSetupStep2.logTags
    if (Log.isLoggable(tags[0], Log.WARN)) {
      // Splits the message so that each log line stays within the logcat size limit.
      for (chunk in
        "Loading of $url is not allowed".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.w(tags[0], tags[1] + " " + chunk)
      }
    }
    // A URL outside the allowlist is checked again with isAllowed; true emits UrlActionable, false
    // emits UrlBlocked, and the same value is returned.
    val allowed = authenticator.esimSetupHelper.isAllowed(url, authenticator.context)
    if (allowed) {
      authenticator.emitEvent(UrlActionable(url))
    } else {
      authenticator.emitEvent(UrlBlocked(url))
    }
    return allowed
  }
}
