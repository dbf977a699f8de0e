package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import kotlinx.coroutines.withContext

/** Loads a URL by a GET HTTP request. */
internal suspend fun WebViewSetupStep2.loadUrlByGet(
  loadRequest: WebViewData,
  webView: WebView,
) = withContext(mainCoroutineDispatcher) {
  // Runs on the main dispatcher because WebView must be used on the UI thread.
  val sb = StringBuilder(loadRequest.url)
  if ((loadRequest.body != null) && loadRequest.body.isNotBlank()) {
    sb.append("?" + loadRequest.body)
  }
  val tags = WebViewSetupStep2.logTags
  if (Log.isLoggable(tags[0], Log.INFO)) {
    // Splits the message so that each log line stays within the logcat size limit.
    for (chunk in "Loading URL: $sb".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
      Log.i(tags[0], tags[1] + " " + chunk)
    }
  }
  if (loadRequest.cookies != null) {
    for (cookie: String in loadRequest.cookies) {
      // Cookies are set for the base URL before loadUrl, so the first request carries them.
      CookieManager.getInstance().setCookie(loadRequest.url, cookie)
    }
  }
  webView.loadUrl(sb.toString())
}
