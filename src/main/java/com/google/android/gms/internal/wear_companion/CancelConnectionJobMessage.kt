package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object CancelConnectionJobMessage : () -> String {
  /**
   * The text is built only when invoked, not when this object is passed.
   */
  override operator fun invoke(): String = "Canceling connection job since step was stopped abruptly"
}
