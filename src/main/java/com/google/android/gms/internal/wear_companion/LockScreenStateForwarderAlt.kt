/*
 * Forwards each state straight to manager.reportState for its producer scope, the same as
 * LockScreenStateForwarder. There is no duplicate guard and the channel is never closed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import kotlinx.coroutines.channels.ProducerScope

internal class LockScreenStateForwarderAlt(
  private val manager: LockScreenManagerImpl,
  private val channelHolder: ProducerScope<LockScreenConfigurationState>,
) : (LockScreenConfigurationState) -> Unit {
    override operator fun invoke(resultState: LockScreenConfigurationState) =
        manager.reportState(channelHolder, resultState)
}
