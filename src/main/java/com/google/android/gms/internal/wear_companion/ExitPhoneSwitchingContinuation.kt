package com.google.android.gms.internal.wear_companion

/** Registers the exit step for the watch's exit message (retried by exitPhoneSwitching). */
internal class ExitPhoneSwitchingContinuation(private val step: ExitSetupStepImpl) : suspend () -> Result<Unit> {
  // Waits for the registration to complete; the result carries no value.
  override suspend fun invoke() = zzapq.zzb(step.messageClientReceiver.addListener(WearPaths.exitSetup.path, step)).map { }
}
