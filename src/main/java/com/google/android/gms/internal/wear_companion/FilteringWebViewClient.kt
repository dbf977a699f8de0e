package com.google.android.gms.internal.wear_companion

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient that loads only the URLs that [matcher] allows; any other URL is handed to
 * [onBlockedRequest] or [onBlockedUrl], whose answer tells the WebView whether to skip it.
 */
abstract class FilteringWebViewClient(private val matcher: UrlMatcher) : WebViewClient() {
  abstract fun onBlockedRequest(webview: WebView, request: WebResourceRequest): Boolean

  abstract fun onBlockedUrl(webview: WebView, url: String): Boolean

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
    if (matcher.matches(strip(request.url.toString()))) false else onBlockedRequest(view, request)

  @Deprecated("Deprecated in Java")
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
    if (matcher.matches(strip(url))) false else onBlockedUrl(view, url)

  private fun strip(url: String): String = url.substringBefore('#')
}
