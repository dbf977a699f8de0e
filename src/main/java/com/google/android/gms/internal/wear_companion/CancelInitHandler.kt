/*
 * Works as a callback that takes a nullable cause: it logs a warning naming the init phase and the
 * cause, then raises the shared cancellation flag.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

internal class CancelInitHandler(
    private val cancelledFlag: AtomicBoolean,
    private val initPhase: String
) : (Throwable?) -> Unit {
  override fun invoke(p1: Throwable?) {
    onCancelled(p1)
  }

  fun onCancelled(cause: Throwable?) {
    val tag = LogTag.getOdsaTag()
    if (Log.isLoggable(tag, Log.WARN)) {
      "Canceling durint init $initPhase: $cause"
          .chunked(4064 - tag.length)
          .forEach { Log.w(tag, it) }
    }
    // The flag is set even when warnings are not loggable, so every holder of the same
    // AtomicBoolean sees the cancellation.
    cancelledFlag.set(true)
  }
}
