package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object WatchApiRefreshedMessage : () -> String {
  override operator fun invoke(): String {
    // Logged after both refreshes; a matching watch may still be missing.
    return "WatchApi refreshed"
  }
}
