package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object RefreshingWatchApiMessage : () -> String {
  override operator fun invoke(): String {
    // Logged before refreshWatches() and the paired-watches broadcast refresh.
    return "Refreshing WatchApi"
  }
}
