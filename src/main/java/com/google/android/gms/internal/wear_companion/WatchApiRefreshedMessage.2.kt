package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object WatchApiRefreshedMessage : () -> String {
  /**
   * Fixed text; holds no state, so one instance serves all calls.
   */
  override operator fun invoke(): String {
    return "WatchApi refreshed"
  }
}
