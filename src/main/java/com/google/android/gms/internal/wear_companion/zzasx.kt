package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

object zzasx {
  /** Resumes the continuation with the value, unless it was cancelled or resumed already. */
  fun <T> zzc(continuation: CancellableContinuation<T>, value: T) {
    if (continuation.isActive) {
      continuation.resume(value)
    }
  }
}
