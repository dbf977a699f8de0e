/*
 * Turns each allowlist entry into a regular expression and reports whether a URL fully matches any
 * of them, logging the result either way.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import java.util.regex.Pattern

/** UrlMatcher that matches a URL string against allowed URLs. */
class UrlAllowlistMatcher(
  private val authenticator: WebViewSetupStep2,
  private val allowlist: ImmutableSet<String>,
) : UrlMatcher() {

  /**
   * An entry already ending in (.*) is used as-is, and any other entry gets (.*) appended, so each
   * entry acts as a prefix. Its characters are still read as regex syntax, and an invalid entry
   * makes Pattern.compile throw while the object is built.
   */
  private val allowlistPatterns: ImmutableList<Pattern> = allowlist.mapNotNull { url ->
    val regex = if (url.endsWith("(.*)")) url else "$url(.*)"
    Pattern.compile(regex)
  }.toImmutableList()

  /**
   * Patterns are tried in allowlist order, and the first full match returns true. The method
   * returns false when nothing matches, which includes an empty allowlist.
   */
  override fun matches(strippedUrl: String): Boolean {
    allowlistPatterns.forEach { pattern ->
      if (pattern.matcher(strippedUrl).matches()) {
        val tags = WebViewSetupStep2.logTags
        // Checks DEBUG on user builds and INFO otherwise, but the message is always written with
        // Log.d.
        if (Log.isLoggable(tags[0], if (isUserBuild()) Log.DEBUG else Log.INFO)) {
          // Splits the message so that each log line stays within the logcat size limit.
          for (chunk in
            "URL allowlist match: $strippedUrl"
              .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
            Log.d(tags[0], tags[1] + " " + chunk)
          }
        }
        return true
      }
    }
    val tags = WebViewSetupStep2.logTags
    if (Log.isLoggable(tags[0], Log.WARN)) {
      for (chunk in
        "URL doesn't match allowlist: $strippedUrl"
          .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.w(tags[0], tags[1] + " " + chunk)
      }
    }
    return false
  }
}
