/*
 * A no-argument callback that forwards to the model's handleSubscribe.
 */
package com.google.android.gms.internal.wear_companion

internal class SubscribeAction(private val model: LockScreenModelImpl) : Function0<Unit> {
  override operator fun invoke() {
    model.handleSubscribe()
  }
}
