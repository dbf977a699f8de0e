/*
 * Reports and requests notification-access opt-in through a WifiSyncManager, allowing one request
 * at a time. requestOptIn awaits the manager's status on the main dispatcher and passes the result
 * through a single-value Observable.
 */
package com.google.android.gms.internal.wear_companion

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Observable

/**
 * Allows checking and prompting for notification access opt in status.
 *
 * @param notificationAccessManager see [WifiSyncManager].
 */
class NotificationOptInManager(
  val notificationAccessManager: WifiSyncManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) {

  private val optInInProgress = AtomicBoolean(false)

  fun hasOptedIn(): Boolean {
    return notificationAccessManager.isOptedIn()
  }

  fun requestOptIn(): Observable<Boolean> {
    // The atomic getAndSet checks and claims the flag in one step, so an overlapping call throws.
    if (optInInProgress.getAndSet(true)) {
      throw IllegalStateException("Opt in already in progress")
    }
    val result = SuspendingCompletableResult<Boolean>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      try {
        val optedIn: Boolean = notificationAccessManager.optInStatus().await()
        result.complete(optedIn)
      } catch (e: Exception) {
        // Any failure while awaiting is reported as not opted in.
        result.complete(false)
      } finally {
        // Clears the flag on every path, so a later request can start.
        optInInProgress.set(false)
      }
    }
    return result.toSingle()
  }

}
