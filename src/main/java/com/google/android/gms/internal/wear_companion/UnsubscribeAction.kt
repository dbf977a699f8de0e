/*
 * A no-argument callback that forwards to the model's handleUnsubscribe.
 */
package com.google.android.gms.internal.wear_companion

internal class UnsubscribeAction(private val model: LockScreenModelImpl) : Function0<Unit> {
  override operator fun invoke() {
    model.handleUnsubscribe()
  }
}
