package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

/**
 * A unit of work submitted to a [WatchSetupChannel] to be executed against its watch.
 *
 * @property tag a short log-friendly identifier for the task
 * @property message the prebuilt proto to ship to the watch when the task is dispatched
 * @property deferred completed once the task has been successfully executed; callers
 * suspend on this through [awaitCompletion]
 */
class PendingTask(val tag: String, val message: SetupMessage) {
  /**
   * TaskCompletionHandler completes this on success and leaves it pending on failure, which keeps
   * awaitCompletion suspended.
   */
  val deferred = CompletableDeferred<Unit>()

  /** Waits for this task to be executed against the watch. */
  suspend fun awaitCompletion() {
    deferred.await()
  }
}
