package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.delay

/** Waits three seconds, then clears the flag that the user ended the call on the watch. */
internal suspend fun WatchCallManager.endCallAfterTimeout() {
  delay(3000L)
  // Runs only if the coroutine is not cancelled during the 3000 ms delay.
  userEndedOnWatch.set(false)
}
