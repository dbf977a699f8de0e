/*
 * Handles a notification-access result for zzfbp. True publishes d_2 and false publishes a DENIED
 * error. A grant sets accessGranted and finishes the step if finish() already ran. It then
 * disposes the owner's current subscription.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep

internal class zzfbn(private val owner: zzfbp) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    val result =
      if (enabled) NotificationAccessSetupStep.a_2.d_2
      else NotificationAccessSetupStep.a_2.a_3(NotificationAccessSetupStep.Error.DENIED)
    zzfbq.zza().zzc(zzfbl(enabled))
    owner.statusHolder.zzc(result)
    if (enabled) {
      owner.accessGranted = true
      if (owner.finishRequested) {
        zzfbq.zza().zzc(zzfbm)
        owner.stepCompletionProvider.finish()
      }
    }
    owner.accessGrantedStreamDisposal?.dispose()
  }
}
