/*
 * Each reset launches a coroutine on the main dispatcher. It writes the phone's SDK_INT to the
 * shared phone version setting, waits for the write, then logs the value.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.SettingManager
import app.companion.PhoneVersionSettings

/** Listener to send version of phone when the process starts. */
internal class PhoneInfoStartupListener(
  private val settingManager: SettingManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : Resettable {
  override fun reset() {
    // A new scope is made on each call and is not kept, so reset returns before the write
    // finishes.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      settingManager
        .setShared(PhoneVersionSettings.phoneVersionSetting, Build.VERSION.SDK_INT)
        .await()
      val tag = TAG
      if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        val buildVersion = Build.VERSION.SDK_INT
        "sending phone build version $buildVersion".chunked(4064 - tag.length).forEach {
          Log.d(tag, it)
        }
      }
    }
  }

  companion object {
    /**
     * A getter, so PhoneInfoStartupTag is asked for the tag on each access.
     */
    private val TAG: String
      get() = PhoneInfoStartupTag.getTag()
  }
}
