/*
 * Watches a WebView's navigation for the point where the sign-in flow reaches the entitlement
 * server, then reports that URL and stops the page from loading it. GET requests are checked in
 * shouldInterceptRequest through esimSetupHelper.matchRedirect, and top-level navigations in
 * shouldOverrideUrlLoading through a prefix test against entitlementServerUrl. Both paths end in
 * finishAuthentication, which clears cookies unless keepCookies is set, then emits UrlOverridden
 * to the authenticator.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import esim.flow.UrlOverridden
import java.io.ByteArrayInputStream

/** Custom client to capture the success url from the flow. */
internal class AuthenticationWebClient(
  private val authenticator: WebViewSetupStep2,
  private val keepCookies: Boolean,
  private val entitlementServerUrl: String,
) : WebViewClient() {

  private fun finishAuthentication(url: String) {
    // Cookies are cleared before the UrlOverridden event is emitted.
    if (!keepCookies) {
      CookieManager.getInstance().removeAllCookies(null)
    }
    val tags = WebViewSetupStep2.logTags
    if (Log.isLoggable(tags[0], Log.INFO)) {
      // Splits the message so that each log line stays within the logcat size limit.
      for (chunk in
        "AuthenticationWebClient: finishAuthentication url: $url"
          .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.i(tags[0], tags[1] + " " + chunk)
      }
    }
    authenticator.emitEvent(UrlOverridden(url))
  }

  @Suppress("DEPRECATION")
  override fun shouldInterceptRequest(
    view: WebView?,
    request: WebResourceRequest?,
  ): WebResourceResponse? {
    // Only GET requests are checked here. Other methods and a null request fall through to the
    // default handling.
    if (request != null && "GET".equals(request.method, ignoreCase = true)) {
      val url = request.url.toString()
      val shouldOverrideLoading = authenticator.esimSetupHelper.matchRedirect(url)
      // Any non-null result counts as the redirect target. The returned value itself is not used
      // beyond this null test.
      if (shouldOverrideLoading != null) {
        val tags = WebViewSetupStep2.logTags
        if (Log.isLoggable(tags[0], Log.INFO)) {
          for (chunk in
            "AuthenticationWebClient: ES URL Redirect after preflight request, finish authN with $url"
              .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
            Log.i(tags[0], tags[1] + " " + chunk)
          }
        }
        finishAuthentication(url)
        return WebResourceResponse("", "", ByteArrayInputStream(ByteArray(1)))
      }
    }
    return super.shouldInterceptRequest(view, request)
  }

  @Suppress("DEPRECATION")
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    // Converts the request to its URL string so both overloads apply the same rule.
    val stringUrl = request.url.toString()
    return shouldOverrideUrlLoading(view, stringUrl)
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    val tags = WebViewSetupStep2.logTags
    // A plain string-prefix test. Returning true tells the WebView not to load the URL, and false
    // lets it load normally.
    return if (url.startsWith(entitlementServerUrl)) {
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (chunk in
          "AuthenticationWebClient: ES URL Redirect, finish authN with $url"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], tags[1] + " " + chunk)
        }
      }
      finishAuthentication(url)
      true
    } else {
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (chunk in
          "AuthenticationWebClient: non-ES URL Redirect: $url"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], tags[1] + " " + chunk)
        }
      }
      false
    }
  }
}
