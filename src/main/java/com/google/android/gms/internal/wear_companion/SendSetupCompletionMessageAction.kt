package com.google.android.gms.internal.wear_companion

/**
 * The wait performed while sending the setup completion message: suspends until the
 * [controller]'s watch-complete deferred is completed.
 *
 * @param controller the [WatchSetupChannel] whose watch-complete deferred is awaited.
 */
internal class SendSetupCompletionMessageAction(private val controller: WatchSetupChannel) {

  /**
   * Suspends until the [controller]'s watch-complete deferred is completed.
   */
  suspend operator fun invoke() {
    // This returns at once if the deferred is already completed, and rethrows if it was completed
    // exceptionally.
    controller.isWatchComplete.await()
  }
}
