package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object SyncingTimeMessage2 : () -> String {
  /**
   * Fixed text; a stateless singleton, so logging it allocates nothing new.
   */
  override operator fun invoke(): String = "Syncing time with watch"
}
