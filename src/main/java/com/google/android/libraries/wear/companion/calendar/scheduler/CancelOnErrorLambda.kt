package com.google.android.libraries.wear.companion.calendar.scheduler

import com.google.common.util.concurrent.n_2

class CancelOnErrorLambda(private val future: n_2) : (Throwable?) -> Unit {
  /**
   * Cancels on every call, even when t is null; the throwable itself is ignored.
   */
  override fun invoke(t: Throwable?) {
    future.cancel(false)
  }
}
