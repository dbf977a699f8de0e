package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.PowerManager

internal object ScreenWaker {
  // Turns the screen on by briefly holding a wake lock that forces a wakeup.
  public fun wakeUp(context: Context, tag: String) {
    val powerManager = context.getSystemService("power") as PowerManager
    val flags =
        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
            PowerManager.ACQUIRE_CAUSES_WAKEUP or
            PowerManager.ON_AFTER_RELEASE
    val wakeLock = powerManager.newWakeLock(flags, tag)
    // Released at once: ACQUIRE_CAUSES_WAKEUP does the wakeup and ON_AFTER_RELEASE keeps the
    // screen on a little longer.
    wakeLock.acquire()
    wakeLock.release()
  }
}
