/*
 * Completion handler that, for any cause including null, detaches the given cancel listener from
 * the model's CANCEL path.
 */
package com.google.android.gms.internal.wear_companion

internal class CancelPhoneSwitchingAction(
  private val model: PhoneSwitchingModelImpl,
  private val cancelListener: com.google.android.gms.internal.wear_companion.PhoneSwitchingCancelListener
) : Function1<Throwable?, Unit> {
  override fun invoke(cause: Throwable?) {
    model.messageClientReceiver.removeListener(PhoneSwitchingPaths.CANCEL.path, cancelListener)
  }
}
