package com.google.android.gms.internal.wear_companion

/** Decides whether a web page may load a URL (given without its fragment). */
abstract class UrlMatcher {
  abstract fun matches(strippedUrl: String): Boolean
}
