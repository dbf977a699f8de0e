package com.google.android.libraries.wear.companion.watch.impl

/** Refreshes the list of paired watches. */
internal class RefreshPairedWatchesAction(val watchApi: WatchApiImpl) {

  /**
   * Delegates directly, without the logging OnReceiveRefreshWatchesAction does.
   */
  suspend operator fun invoke() {
    watchApi.awaitReady()
  }
}
