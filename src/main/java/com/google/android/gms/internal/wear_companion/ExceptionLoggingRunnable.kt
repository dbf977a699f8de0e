/*
 * Runs another Runnable and swallows any Exception it throws, so the caller carries on; the
 * failure is written to the error log only when that level is enabled for the setup tag.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/*
 * Wraps a runnable to log any exceptions.
 */
internal class ExceptionLoggingRunnable(
    private val operationName: String,
    private val runnable: Runnable
) : Runnable {
  override fun run() {
    try {
      runnable.run()
    } catch (e: Exception) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val msg = "failed to perform database operation $operationName"
        // Each chunk plus the tag stays within 4064 characters; for example, a 10-character tag
        // allows 4054-character chunks.
        val maxLength = 4064 - tag.length
        msg.chunked(maxLength).forEach { chunk ->
          Log.e(tag, chunk, e)
        }
      }
    }
  }
}
