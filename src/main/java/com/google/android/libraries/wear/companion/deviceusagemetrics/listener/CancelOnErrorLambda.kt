/*
 * A completion callback that cancels the held future without interrupting it, for any cause,
 * including null.
 */
package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import com.google.common.util.concurrent.ListenableFuture

class CancelOnErrorLambda(private val future: ListenableFuture<*>) : Function1<Throwable?, Unit> {

  override fun invoke(cause: Throwable?) {
    future.cancel(false)
  }
}
