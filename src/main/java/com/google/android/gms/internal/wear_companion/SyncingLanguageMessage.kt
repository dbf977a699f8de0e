package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object SyncingLanguageMessage : () -> String {
  /**
   * Fixed text; no language value is included in the message.
   */
  override operator fun invoke(): String = "Syncing language with watch"
}
