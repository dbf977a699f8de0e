/*
 * Turns each lock screen configuration state reported for a LockScreenSetupStepImpl into that
 * step's status. Configuring sets Setting, and configured grants permission sync consent before
 * setting Completed. Cancelled, error or any other state sets Failed, reports an error code and
 * sets a flag while holding the object from zzd.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep

/**
 * Applies each lock screen configuration state reported while the lock screen is being set up.
 */
internal class SetUpLockScreenLambda(
  private val step: LockScreenSetupStepImpl
) : suspend (LockScreenConfigurationState) -> Unit {

  override suspend fun invoke(state: LockScreenConfigurationState) {
    when (state) {
      LockScreenConfigurationState.CONFIGURING_NEW_LOCK_ON_WATCH ->
        LockScreenSetupStepImpl.zza(step).setValue(LockScreenSetupStep.Status.Setting)
      LockScreenConfigurationState.CONFIGURED_NEW_LOCK_ON_WATCH -> {
        LockScreenSetupStepImpl.zzc(step).setPermissionSyncConsented(true)
        LockScreenSetupStepImpl.zza(step).setValue(LockScreenSetupStep.Status.Completed)
      }
      LockScreenConfigurationState.CANCELLED,
      LockScreenConfigurationState.ERROR -> {
        LockScreenStepLogger.getLogger().warn { "Failed lock screen configuration, state=$state" }
        // A cancel becomes SKIPPED and an ERROR becomes UNKNOWN, but both still count as failures.
        val error =
          if (state == LockScreenConfigurationState.CANCELLED) LockScreenSetupStep.Error.SKIPPED
          else LockScreenSetupStep.Error.UNKNOWN
        LockScreenSetupStepImpl.zza(step).setValue(LockScreenSetupStep.Status.Failed(error))
        LockScreenSetupStepImpl.zzb(step).zzc(step, SetupErrorCode.LOCK_SCREEN_CONFIGURATION_ERROR)
        // The flag is set inside the monitor of the object zzd returns, so other blocks
        // synchronized on that object see the change in order.
        synchronized(LockScreenSetupStepImpl.zzd(step)) {
          LockScreenSetupStepImpl.zze(step).set(true)
        }
      }
      else -> {
        // Any other state is unexpected during setup and is handled like ERROR, but reports
        // INVALID_CONFIGURATION_ERROR.
        LockScreenStepLogger.getLogger().error { "Received illegal state during OOBE: $state" }
        LockScreenSetupStepImpl.zza(step)
          .setValue(LockScreenSetupStep.Status.Failed(LockScreenSetupStep.Error.UNKNOWN))
        LockScreenSetupStepImpl.zzb(step).zzc(step, SetupErrorCode.INVALID_CONFIGURATION_ERROR)
        synchronized(LockScreenSetupStepImpl.zzd(step)) {
          LockScreenSetupStepImpl.zze(step).set(true)
        }
      }
    }
  }
}
