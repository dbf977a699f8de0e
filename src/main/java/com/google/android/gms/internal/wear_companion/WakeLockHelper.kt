package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.PowerManager

/** Turns the screen on for a moment, so that what the watch opened on the phone is seen. */
object WakeLockHelper {
  private const val PULSE_MILLIS = 5_000L

  @Suppress("DEPRECATION") // a full wake lock is what wakes the screen
  fun pulseWakeLock(context: Context, tag: String) {
    context
      .getSystemService(PowerManager::class.java)!!
      .newWakeLock(
        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
        "$tag:pulse",
      )
      .acquire(PULSE_MILLIS)
  }
}
