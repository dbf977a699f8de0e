package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object RefreshingWatchApiMessage : () -> String {
  /**
   * Fixed text; a stateless object, so reusing it costs nothing.
   */
  override operator fun invoke(): String {
    return "Refreshing WatchApi"
  }
}
