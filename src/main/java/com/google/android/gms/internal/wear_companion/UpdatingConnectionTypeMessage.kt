package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object UpdatingConnectionTypeMessage : () -> String {
  /**
   * Fixed text; a stateless object, so one instance serves all calls.
   */
  override operator fun invoke(): String = "Updating the ConnectionType and SetupStatus for the watch."
}
