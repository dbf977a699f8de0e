/*
 * Registers the three lock screen handlers on manager.messageReceiver, one per LockScreenPaths
 * entry, so each path's messages reach the handler that parses its payload type.
 */
package com.google.android.gms.internal.wear_companion

import proto.LockScreenPaths

internal class RegisterListenersLambda(
  private val manager: LockScreenManagerImpl,
  private val unlockHandler: UnlockFinishedHandler,
  private val configStartedHandler: ConfigurationStartedHandler,
  private val configFinishedHandler: ConfigurationFinishedHandler,
) : () -> Unit {
    /**
     * Each call repeats all three addListener calls, and nothing here removes them.
     */
    override operator fun invoke() {
        manager.messageReceiver.addListener(
          path = LockScreenPaths.unlockFinished.path,
          listener = unlockHandler,
        )

        manager.messageReceiver.addListener(
          path = LockScreenPaths.configStarted.path,
          listener = configStartedHandler,
        )

        manager.messageReceiver.addListener(
          path = LockScreenPaths.configFinished.path,
          listener = configFinishedHandler,
        )
    }
}
