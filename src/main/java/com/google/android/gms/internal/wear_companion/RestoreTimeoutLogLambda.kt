package com.google.android.gms.internal.wear_companion

/**
 * Log message for a restore that timed out.
 */
internal object RestoreTimeoutLogLambda : () -> String {
  /**
   * A single shared instance. The text never varies between calls.
   */
  override fun invoke(): String = "Restore timed out"
}
