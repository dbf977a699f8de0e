package com.google.android.gms.internal.wear_companion

/**
 * Log message for the restore status while waiting for the restore to finish.
 */
internal class RestoreWaitLogLambda(
  val status: ProgressState,
) : Function0<String> {
  /**
   * Formats the status through its toString each time this is invoked.
   */
  override fun invoke(): String = "Waiting for restore to finish. Current status: $status"
}
