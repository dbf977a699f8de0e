package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] with the result delivered to this callback. */
class ContinuationCallback(
  @JvmField val continuation: CancellableContinuation<CallbackResult>,
) : ResultCallback {

  override fun onResult(result: CallbackResult) {
    // Always resumes normally; a second call throws, since a continuation resumes once.
    continuation.resumeWith(Result.success(result))
  }
}
