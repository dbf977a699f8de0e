/*
 * Coroutine body that asks the model's controller to prepare the lock screen and stores the
 * returned Boolean in the given StateStore.
 */
package com.google.android.gms.internal.wear_companion

internal class LockScreenConfigurationSupportedSuspend(
  private val resultHolder: StateStore<Boolean>,
  private val model: LockScreenModelImpl,
) {
  suspend fun run() {
    val impl = model.controller.prepareLockScreen()
    resultHolder.setValue(impl)
  }
}
