/*
 * Coroutine body that takes the Result from zzapq.zzb(task) and stores its value in the
 * StateStore, or stores the fallback value if that Result failed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task

internal class TaskToStreamSuspend<T>(
  private val resultHolder: StateStore<T>,
  private val task: Task<*>,
  private val fallbackValue: T,
) {
  @Suppress("UNCHECKED_CAST")
  suspend fun run() {
    var awaited: Result<Any?> = zzapq.zzb(task)
    // A successful null is turned into a failure, so null and errors both end as fallbackValue;
    // with fallback false, a null result stores false.
    if (awaited.getOrNull() == null) {
      awaited =
        Result.failure(
          IllegalStateException("Received a null result when a value was required.")
        )
    }
    val result = awaited.getOrElse { _: Throwable -> fallbackValue }
    resultHolder.setValue(result as T)
  }
}
