/*
 * Forwards only the first lock screen result to the manager, then closes the producer's channel,
 * so each flow ends after one reported state.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

internal class DuplicateGuardedResultListener(
  private val completedFlag: Ref.BooleanRef,
  private val manager: LockScreenManagerImpl,
  private val channelHolder: ProducerScope<LockScreenConfigurationState>,
) : (LockScreenConfigurationState) -> Unit {
    override operator fun invoke(resultState: LockScreenConfigurationState) {
        // completedFlag is a shared Ref, so every listener built with the same Ref sees one flag.
        // Any call after the first is logged and dropped.
        if (completedFlag.element) {
            // Messages are logged in chunks so that tag and text stay within 4064 characters.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Ignoring duplicate configuration finished RPC."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }

            return
        }

        // Set before reportState runs, so a re-entrant call made during reporting is already
        // treated as a duplicate.
        completedFlag.element = true

        manager.reportState(channelHolder, resultState)

        // Closing ends the flow. Later sends on this channel fail.
        channelHolder.channel.close()
    }
}
