/*
 * Maps a SetupStep to a Counter by checking its runtime type in three parallel switches, one per
 * StepViewFactory method. createStepWithListeners builds objects that receive the step lifecycle
 * and the optional result, while createStep and createStepView build argument-free Counter and
 * View objects. Each switch tests types from top to bottom, so a step implementing several listed
 * types gets the first matching branch. A step that no branch matches is logged through
 * SdkStepCounterLogger.logger with a message type specific to that method, and the call returns
 * null. The three switches do not cover the same set of types.
 */
package com.google.android.gms.internal.wear_companion

import app.assistant.AssistantSession
import app.setup.ActionableSetupStep
import app.setup.DeferrablePermissionStep
import setup.GoogleAccountsSetup
import app.setup.GrantablePermissionStep
import app.setup.OptionalPermissionStep
import app.setup.RequiredPermissionStep
import app.setup.SetupStep
import app.setup.SkippablePermissionStep
import install.AppInstallSetupStep2
import retry.RetrySetupStep
import parentalcontrols.ParentalControlsSetup
import pay.GooglePaySetup
import checkin.GmsCheckInSetup
import factoryreset.FactoryResetProtectionSetup
import resumption.ResumptionInitSetup
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.OdsaCompleteSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WaitProfileDownloadSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import com.google.android.libraries.wear.companion.setup.steps.emulator.EmulatorConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep

/**
 * Holds no state, and every branch calls a constructor, so each matched call returns a new
 * instance and one factory can serve any number of calls.
 */
class SetupStepFactoryImpl : StepViewFactory {
  /**
   * Passes setupState and stepResult unchanged to the constructor of the matched type, and a null
   * stepResult is forwarded as null. Because the declared return type is Counter?, every type
   * constructed here must be a Counter.
   */
  override fun createStepWithListeners(setupStep: SetupStep, setupState: StepLifecycle, stepResult: StepResult?):
      Counter? {
    // Branch order decides the result for steps that match more than one type. For example, a step
    // that is both a LockScreenSetupStep and an ActionableSetupStep gets a LockScreenSetupStep2,
    // because that branch is tested first. Moving a broader type above a narrower one would hide
    // the narrower branch.
    return when (setupStep) {
      is TermsOfServiceSetupStepImpl -> TermsOfServiceStep(setupState, stepResult)
      is SecondaryTermsOfServiceSetupStep ->
        SecondaryTermsOfServiceStep(setupState, stepResult)
      is WatchDiscoverySetupStep -> WatchDiscoveryStep(setupState, stepResult)
      is WatchPairingSetupStep -> WatchPairingStep(setupState, stepResult)
      is CompanionDeviceManagerSetupStep ->
        CompanionDeviceManagerStep(setupState, stepResult)
      is CompanionDeviceManagerDiscoverySetupStep ->
        CompanionDeviceManagerDiscoveryStep(setupState, stepResult)
      is WatchConnectionSetupStep -> WatchConnectionStep(setupState, stepResult)
      is NotificationAccessSetupStep -> NotificationAccessStep(setupState, stepResult)
      is SkippablePermissionStep -> CalendarPermissionStep(setupState, stepResult)
      is DeferrablePermissionStep -> ContactsPermissionStep(setupState, stepResult)
      is GrantablePermissionStep -> LocationPermissionStep(setupState, stepResult)
      is RequiredPermissionStep -> PhonePermissionStep(setupState, stepResult)
      is OptionalPermissionStep -> SmsPermissionStep(setupState, stepResult)
      is ExitSetupStep -> ExitStep(setupState, stepResult)
      is EmulatorConnectionSetupStep -> EmulatorConnectionStep(setupState, stepResult)
      is GoogleAccountsSetup -> GoogleAccountsSetupStep(setupState, stepResult)
      is ParentalControlsSetup -> ParentalControlsSetupStep(setupState, stepResult)
      is AppInstallSetupStep -> AppInstallStep(setupState, stepResult)
      is GooglePaySetup -> GooglePayStep(setupState, stepResult)
      is AssistantSession -> GoogleAssistantStep(setupState, stepResult)
      is LockScreenSetupStep -> LockScreenSetupStep2(setupState, stepResult)
      is ActionableSetupStep -> EsimSetupStep2(setupState, stepResult)
      is PhoneSwitchingSetupStep -> PhoneSwitchingSetupStep2(setupState, stepResult)
      is RestoreSetupStep -> RestoreSetupStep2(setupState, stepResult)
      is DayZeroOtaSetupStep -> DayZeroOtaSetupStep2(setupState, stepResult)
      is WifiConnectionSetupStep -> WifiConnectionSetupStep2(setupState, stepResult)
      is GmsCheckInSetup -> GmsCheckInSetupStep(setupState, stepResult)
      is FactoryResetProtectionSetup -> FactoryResetProtectionStep(setupState, stepResult)
      is WatchOrientationSetupStep -> WatchOrientationSetupStep2(setupState, stepResult)
      is ResumptionInitSetup -> ResumptionInitSetupStep(setupState, stepResult)
      else -> {
        // UnsupportedStepCounterMessage differs from the message types logged by the other two
        // methods, so the log shows which method found no match, and it carries the unmatched
        // step.
        SdkStepCounterLogger.logger.log(UnsupportedStepCounterMessage(setupStep))
        // Null tells the caller that no object exists for this step, so callers must check for it
        // rather than assume a Counter.
        null
      }
    }
  }

  /**
   * Uses the same type dispatch as createStepWithListeners, but every constructor takes no
   * arguments, so the result depends only on the step's type. ParentalControlsSetup has no branch
   * here, so such a step is logged and returns null even though createStepWithListeners handles
   * it.
   */
  override fun createStep(setupStep: SetupStep): Counter? {
    // Keep this order aligned with the other two methods. If an interface sits earlier in one
    // switch than in another, the same step could map to unrelated types depending on which method
    // is called.
    return when (setupStep) {
      is TermsOfServiceSetupStepImpl -> TermsOfServiceStepCounter()
      is SecondaryTermsOfServiceSetupStep -> SecondaryTermsOfServiceStepCounter()
      is WatchDiscoverySetupStep -> WatchDiscoveryStepCounter()
      is WatchPairingSetupStep -> WatchPairingStepCounter()
      is CompanionDeviceManagerSetupStep -> CompanionDeviceManagerStepCounter()
      is CompanionDeviceManagerDiscoverySetupStep -> CompanionDeviceManagerDiscoveryStepCounter()
      is WatchConnectionSetupStep -> WatchConnectionStepCounter()
      is NotificationAccessSetupStep -> NotificationAccessStepCounter()
      is SkippablePermissionStep -> CalendarPermissionStepCounter()
      is DeferrablePermissionStep -> ContactsPermissionStepCounter()
      is GrantablePermissionStep -> LocationPermissionStepCounter()
      is RequiredPermissionStep -> PhonePermissionStepCounter()
      is OptionalPermissionStep -> SmsPermissionStepCounter()
      is ExitSetupStep -> ExitStepCounter()
      is EmulatorConnectionSetupStep -> EmulatorConnectionStepCounter()
      is GoogleAccountsSetup -> GoogleAccountsSetupStepCounter()
      is AppInstallSetupStep -> AppInstallStepCounter()
      is GooglePaySetup -> GooglePayStepCounter()
      is AssistantSession -> GoogleAssistantStepCounter()
      is LockScreenSetupStep -> LockScreenSetupStep2Counter()
      is ActionableSetupStep -> EsimSetupStepCounter()
      is PhoneSwitchingSetupStep -> PhoneSwitchingSetupStep2Counter()
      is RestoreSetupStep -> RestoreSetupStep2Counter()
      is DayZeroOtaSetupStep -> DayZeroOtaSetupStep2Counter()
      is WifiConnectionSetupStep -> WifiConnectionSetupStep2Counter()
      is GmsCheckInSetup -> GmsCheckInSetupStepCounter()
      is FactoryResetProtectionSetup -> FactoryResetProtectionStepCounter()
      is WatchOrientationSetupStep -> WatchOrientationSetupStep2Counter()
      is ResumptionInitSetup -> ResumptionInitSetupStepCounter()
      else -> {
        // Logs UnsupportedStepErrorCounterMessage with the step that matched no branch.
        SdkStepCounterLogger.logger.log(
          UnsupportedStepErrorCounterMessage(setupStep)
        )
        // The caller receives null for any unlisted step type.
        null
      }
    }
  }
  /**
   * Covers the widest set of step types. Besides the shared ones, it adds AppInstallSetupStep2,
   * RetrySetupStep and the six eSIM provisioning steps from the common and odsa packages, none of
   * which the other two methods match. Like createStep, it lists no ParentalControlsSetup branch.
   */
  override fun createStepView(setupStep: SetupStep): Counter? {
    // AppInstallSetupStep is tested before AppInstallSetupStep2, so a step implementing both gets
    // an AppInstallStepView.
    return when (setupStep) {
      is TermsOfServiceSetupStepImpl -> TermsOfServiceStepView()
      is SecondaryTermsOfServiceSetupStep -> SecondaryTermsOfServiceStepView()
      is WatchDiscoverySetupStep -> WatchDiscoveryStepView()
      is WatchPairingSetupStep -> WatchPairingStepView()
      is CompanionDeviceManagerSetupStep -> CompanionDeviceManagerStepView()
      is CompanionDeviceManagerDiscoverySetupStep ->
        CompanionDeviceManagerDiscoveryStepView()
      is WatchConnectionSetupStep -> WatchConnectionStepView()
      is NotificationAccessSetupStep -> NotificationAccessStepView()
      is SkippablePermissionStep -> CalendarPermissionStepView()
      is DeferrablePermissionStep -> ContactsPermissionStepView()
      is GrantablePermissionStep -> LocationPermissionStepView()
      is RequiredPermissionStep -> PhonePermissionStepView()
      is OptionalPermissionStep -> SmsPermissionStepView()
      is ExitSetupStep -> ExitStepView()
      is EmulatorConnectionSetupStep -> EmulatorConnectionStepView()
      is GoogleAccountsSetup -> GoogleAccountsSetupStepView()
      is AppInstallSetupStep -> AppInstallStepView()
      is GooglePaySetup -> GooglePayStepView()
      is AssistantSession -> GoogleAssistantStepView()
      is LockScreenSetupStep -> LockScreenSetupStep2View()
      is ActionableSetupStep -> EsimSetupStepView()
      is PhoneSwitchingSetupStep -> PhoneSwitchingSetupStep2View()
      is RestoreSetupStep -> RestoreSetupStep2View()
      is DayZeroOtaSetupStep -> DayZeroOtaSetupStep2View()
      is WifiConnectionSetupStep -> WifiConnectionSetupStep2View()
      is GmsCheckInSetup -> GmsCheckInSetupStepView()
      is AppInstallSetupStep2 -> AppInstallSetupStep2View()
      is RetrySetupStep -> RetrySetupStepView()
      is ConfirmDownloadSetupStep -> ConfirmDownloadSetupStepView()
      is DownloadProfileSetupStep -> DownloadProfileSetupStepView()
      is CarrierOperationSetupStep -> CarrierOperationSetupStepView()
      is WebViewSetupStep -> WebViewSetupStepView()
      is WaitProfileDownloadSetupStep -> WaitProfileDownloadSetupStepView()
      is OdsaCompleteSetupStep -> OdsaCompleteSetupStepView()
      is FactoryResetProtectionSetup -> FactoryResetProtectionStepView()
      is WatchOrientationSetupStep -> WatchOrientationSetupStep2View()
      is ResumptionInitSetup -> ResumptionInitSetupStepView()
      else -> {
        // Logs UnsupportedStepTimerCounterMessage with the step that matched no branch.
        SdkStepCounterLogger.logger.log(
          UnsupportedStepTimerCounterMessage(setupStep)
        )
        // Returns null, so the caller gets no view for this step.
        null
      }
    }
  }
}
