/*
 * A callback that cancels the wrapped future without interrupting it, whatever Throwable it gets,
 * including null.
 */
package com.google.android.libraries.wear.companion.calendar.scheduler

import com.google.common.util.concurrent.ListenableFuture

class CancelOnErrorLambda(private val future: ListenableFuture<*>) : (Throwable?) -> Unit {
  override fun invoke(t: Throwable?) {
    future.cancel(false)
  }
}
