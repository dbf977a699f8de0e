package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object SentTimeDataMessage2 : () -> String {
  /**
   * Fixed text; carries no actual time or time zone values.
   */
  override operator fun invoke(): String = "Sent current time and time zone data"
}
