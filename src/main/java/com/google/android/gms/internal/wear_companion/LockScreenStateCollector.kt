package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.LockScreenMode
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import com.google.android.libraries.wear.protogen.manager.SettingResult
import result.Result2
import app.companion.WatchSetting

internal class LockScreenStateCollector(private val model: LockScreenModelImpl) {
  /**
   * Each call pushes exactly one result to the model's subject. It is failure(Unit) when the
   * setting is absent or the mode is UNKNOWN, and success with the type otherwise.
   */
  suspend fun collect(result: SettingResult<WatchSetting>) {
    val settingResult: Result2<LockScreenType, Unit>

    if (!result.isAbsent) {
      // The non-null assertion relies on a non-absent result always carrying a value.
      val watchSetting = result.getOrNull()!!
      val mode = watchSetting.getMode()

      val lockScreenType: LockScreenType? =
        when (mode) {
          // UNKNOWN maps to null, so it is reported as a failure rather than as a lock type.
          LockScreenMode.UNKNOWN -> null
          LockScreenMode.NONE -> LockScreenType.NONE
          LockScreenMode.PIN -> LockScreenType.PIN
          LockScreenMode.GESTURE -> LockScreenType.GESTURE
        }

      settingResult =
        if (lockScreenType != null) {
          Result2.success(lockScreenType)
        } else {
          val tag = LockScreenLogTag.get()
          if (Log.isLoggable(tag, Log.ERROR)) {
            // Long messages are split so that each line stays within the logcat limit.
            for (chunk in "Failed to resolve lock screen type.".chunked(4064 - tag.length)) {
              Log.e(tag, chunk)
            }
          }
          Result2.failure(Unit)
        }
    } else {
      val tag = LockScreenLogTag.get()
      if (Log.isLoggable(tag, Log.ERROR)) {
        for (chunk in "Current lock screen state not available.".chunked(4064 - tag.length)) {
          Log.e(tag, chunk)
        }
      }
      settingResult = Result2.failure(Unit)
    }

    model.subject.setValue(settingResult)
  }
}
