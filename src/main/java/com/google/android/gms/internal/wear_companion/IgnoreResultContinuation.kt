/*
 * Continuation that discards the task's result and yields null, so the chained task carries no
 * value.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal class IgnoreResultContinuation<T> : Continuation<T, Any?> {
  override fun then(task: Task<T>): Any? {
    return null
  }
}
