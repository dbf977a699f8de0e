/*
 * Cancellation handler for resumed accepts, which ignores the throwable it is given.
 */
package com.google.android.gms.internal.wear_companion

internal object SocketResultConsumer : (Throwable) -> Unit {

  override fun invoke(p1: Throwable) {
    // Nothing to do
  }
}
