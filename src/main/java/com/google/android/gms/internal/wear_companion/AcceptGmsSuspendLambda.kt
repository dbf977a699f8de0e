package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

// Coroutine body run by GmsTermsOfServiceSetupStep.acceptGms() to enable cloud sync.
internal class AcceptGmsSuspendLambda(private val step: GmsTermsOfServiceSetupStep) :
  suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is unused; this returns once the opt-in call returns.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    GmsTermsOfServiceSetupStep.cloudSyncManagerOf(step).optIntoAndEnableCloudSync()
  }
}
