package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object SyncingTimeOverChannelMessage : () -> String {
  /**
   * Fixed text; a stateless singleton, so one instance serves all calls.
   */
  override operator fun invoke(): String {
    return "Syncing time over channel"
  }
}
