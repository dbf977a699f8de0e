package com.google.android.libraries.wear.companion.watch.impl

import kotlinx.coroutines.delay

/** Waits for a given amount of time before resubmitting a refresh request. */
internal class ScheduleRetryJobAction(val watchApi: WatchApiImpl) {

  suspend operator fun invoke() {
    delay(WatchApiImpl.DEFAULT_TIMEOUT)
    // Skips the retry when a successful value arrived during the delay; a missing value also
    // triggers a refresh.
    val currentValue = watchApi.getPairedWatchesState().currentValue
    if (currentValue == null || !currentValue.isSuccess) {
      watchApi.refreshPairedWatches()
    }
  }
}
