package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object RecordWatchOptInsMessage : () -> String {
  /**
   * Fixed text; as an object, one shared instance serves every log call.
   */
  override operator fun invoke(): String = "Recording Watch Specific Optins"
}
