/*
 * Suspending function object that ignores its coroutine scope and reports whether the given step's
 * connection manager has phone switching enabled.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class IsPhoneSwitchingEnabledLambda(
  private val step: WatchDiscoverySetupStepImpl
) : suspend (CoroutineScope) -> Boolean {
  override suspend operator fun invoke(scope: CoroutineScope): Boolean {
    return step.connectionManager.isPhoneSwitchingEnabled()
  }
}
