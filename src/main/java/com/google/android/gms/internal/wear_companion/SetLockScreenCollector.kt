package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import kotlin.jvm.internal.Ref

/**
 * Holds the same flag Refs as ConfigurationStateObserver.
 */
internal class SetLockScreenCollector(
  private val pendingLockFlag: Ref.BooleanRef,
  private val configuredFlag: Ref.BooleanRef,
  private val configurationSink: LatestValueStore,
) {
  suspend fun collect(state: LockScreenConfigurationState) {
    val tag = LockScreenLogTag.get()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split so that each line stays within the logcat limit.
      for (chunk in "Current configuration state: $state".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }

    // A finished configuration is only reported once the other flag is set as well;
    // any other state is reported right away.
    when (state) {
      LockScreenConfigurationState.CONFIGURED_NEW_LOCK_ON_WATCH -> {
        // While configuredFlag is still false, nothing is emitted here; the flag set above stays
        // visible to ConfigurationStateObserver.
        pendingLockFlag.element = true

        if (configuredFlag.element) {
          configurationSink.setValue(state)
        }
      }
      else -> configurationSink.setValue(state)
    }
  }
}
