package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object SentLanguageMessage : () -> String {
  /**
   * Fixed text; no language value or peer is included here.
   */
  override operator fun invoke(): String = "Sent language to watch"
}
