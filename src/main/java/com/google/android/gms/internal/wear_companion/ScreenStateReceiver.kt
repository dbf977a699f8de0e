package com.google.android.gms.internal.wear_companion

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends [ScreenLockFilterModel]'s screen-locked flow whether the phone is locked: on screen on
 * the keyguard's state, on screen off locked, once the user is present unlocked.
 */
internal class ScreenStateReceiver(
  private val scope: ProducerScope<Boolean>,
  private val model: ScreenLockFilterModel,
) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    when (intent?.action) {
      Intent.ACTION_SCREEN_ON ->
        scope.trySend(context.getSystemService(KeyguardManager::class.java)?.isKeyguardLocked ?: true)
      Intent.ACTION_SCREEN_OFF -> scope.trySend(true)
      Intent.ACTION_USER_PRESENT -> scope.trySend(false)
      else -> {
        val tag = ScreenLockFilterModelTag.tag()
        if (Log.isLoggable(tag, Log.WARN)) {
          "Unknown action: ${intent?.action}".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
        }
      }
    }
  }
}
