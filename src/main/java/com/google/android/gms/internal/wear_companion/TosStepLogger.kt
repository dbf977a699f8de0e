/*
 * Wraps android.util.Log under a single shared instance, checking loggability before invoking each
 * message lambda, so the string is built only when the line will be written.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** The terms-of-service steps' logger: debug, info and warning lines built only when logged. */
class TosStepLogger private constructor(private val tag: String) {

  fun debug(message: () -> String) {
    // The level checked is DEBUG only when debug is enabled, otherwise INFO, so an INFO-loggable
    // tag still gets these lines via Log.d.
    if (Log.isLoggable(tag, if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      Log.d(tag, message())
    }
  }

  fun info(message: () -> String) {
    if (Log.isLoggable(tag, Log.INFO)) Log.i(tag, message())
  }

  fun warnWithThrowable(throwable: Throwable, message: () -> String) {
    if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, message(), throwable)
  }

  companion object {
    private val LOGGER = TosStepLogger(LogFlags.truncateTag("TosStep"))

    @JvmStatic
    fun getLogger(): TosStepLogger = LOGGER
  }
}
