/*
 * Watches the lock-screen type the watch reports while a new lock is being configured. It shares
 * two boolean flags, a result store and its own subscription handle by reference with the code
 * that set it up. When a successful result matches the requested type, it sets the pending flag.
 * If the configured flag is already true, it publishes CONFIGURED_NEW_LOCK_ON_WATCH and disposes
 * the subscription. Failures and other types are ignored, so it keeps waiting.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import kotlin.jvm.internal.Ref
import result.Result2
import reactive.Disposable

internal class ConfigurationStateObserver(
  private val targetType: LockScreenType,
  private val pendingLockFlag: Ref.BooleanRef,
  private val configuredFlag: Ref.BooleanRef,
  private val configurationSink: LatestValueStore<LockScreenConfigurationState>,
  private val subscriptionHandle: Ref.ObjectRef<Disposable?>,
) : Function1<Result2<LockScreenType, Unit>, Unit> {
  override operator fun invoke(lockScreenTypeResult: Result2<LockScreenType, Unit>) {
    if (lockScreenTypeResult.isSuccess) {
      if (lockScreenTypeResult.getOrNull() == targetType) {
        // The watch now reports the requested lock type.
        pendingLockFlag.element = true

        // Once the configuration has finished as well, report the new lock and stop observing.
        if (configuredFlag.element) {
          configurationSink.setValue(LockScreenConfigurationState.CONFIGURED_NEW_LOCK_ON_WATCH)
          // The handle is read at call time, so if it is still null the observer stays attached.
          subscriptionHandle.element?.dispose()
        }
      }
    }
  }
}
