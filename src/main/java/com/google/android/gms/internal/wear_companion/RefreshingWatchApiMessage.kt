package com.google.android.gms.internal.wear_companion

internal object RefreshingWatchApiMessage : () -> String {
  override fun invoke(): String {
    // Logged before refreshWatches() and the paired-watches broadcast refresh.
    return "Refreshing WatchApi"
  }
}
