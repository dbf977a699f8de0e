package com.google.android.gms.internal.wear_companion

/** Lazily evaluate string for logging. */
internal object StartUpdatingOrientationMessage : () -> String {
  /**
   * Fixed text; logged when SetOrientationSuspendLambda starts, before any status change.
   */
  override operator fun invoke(): String {
    return "start updating watch orientation setting"
  }
}
