package com.google.android.libraries.wear.companion.watch.impl

import kotlinx.coroutines.delay
import result.Result2
import watchsupport.ParingMessageConstants

/** Waits for a given amount of time before resubmitting a refresh request. */
internal class ScheduleRetryJobAction(val watchApi: WatchApiImpl) {

  suspend operator fun invoke() {
    delay(ParingMessageConstants.retryDelayMillis())
    // Skips the retry when a successful value arrived during the delay; a missing value also
    // triggers a refresh.
    val currentValue = watchApi.pairedWatchesFlow.zzb() as Result2?
    if (currentValue == null || !currentValue.isSuccess) {
      watchApi.refreshPairedWatches()
    }
  }
}
