package com.google.android.gms.internal.wear_companion

internal object WatchApiRefreshedMessage : () -> String {
  override fun invoke(): String {
    // Logged after both refreshes; a matching watch may still be missing.
    return "WatchApi refreshed"
  }
}
