package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Runs a block inside a [suspendCancellableCoroutine] that closes a [Closeable] instance when the
 * coroutine is canceled. An [IOException] thrown by the block is replaced by the cancellation
 * cause, if there is one.
 */
public suspend fun <T> Closeable.runCloseable(
  context: CoroutineContext,
  block: () -> T
): T {
  return withContext(context) {
    suspendCancellableCoroutine { continuation ->
      val error = AtomicReference<Throwable?>(null)
      // Closing here unblocks a block stuck in I/O. The cause is kept so the resulting IOException
      // is reported as the cancellation instead.
      continuation.invokeOnCancellation {
        error.set(it)
        close()
      }

      try {
        continuation.resume(block()) { /* Nothing to clean up on cancellation. */ }
      } catch (e: IOException) {
        throw error.get() ?: e
      }
    }
  }
}


/**
 * The order matters: a cancelling job is neither active nor completed, and a cancelled job is also
 * completed.
 */
public val Job.stateName: String
  get() = when {
    isActive -> "Active"
    isCompleted -> if (isCancelled) "Cancelled" else "Completed"
    isCancelled -> "Cancelling"
    else -> "New"
  }

/** Resumes with [value] only if the continuation is still active. */
internal fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
  if (isActive) {
    resumeWith(Result.success(value))
  }
}
