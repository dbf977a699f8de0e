package com.google.android.gms.internal.wear_companion

/**
 * A deferred action that suspends until the watch has signalled that it is past OOBE.
 *
 * [controller] is the [WatchSetupChannel] whose
 * `watchPastOobe` deferred is awaited by [invoke].
 */
internal class WaitUntilPastOobeAction(private val controller: WatchSetupChannel) {
  suspend operator fun invoke() {
    // Once this completes, reconnects dispatch queued tasks instead of queuing init tasks.
    controller.isWatchPastOobe.await()
  }
}
