/*
 * A process-wide singleton that implements four provider interfaces at once. initialize records a
 * session component, a terms-of-service setup step, phone-switching dependencies and a
 * logging-consent API in private nullable fields, overwriting any earlier values on each call.
 */
package com.google.android.gms.internal.wear_companion

object FeatureFlagsHolder :
  SessionComponentHolder,
  StepProvider,
  ExtraSource,
  LoggingConsentSource {
  private var featureFlags: SessionComponent? = null
  private var privacyApiRestricted: PhoneSwitchingDependencies? = null
  private var termsOfServiceSetupStepRestricted: BaseSetupStep<SetupSession>? = null
  private var loggingConsentApiRestricted: LoggingConsentApi? = null
  /**
   * Throws NullPointerException on every call, whether or not initialize has run; createStep,
   * getExtra and getLoggingConsentApiRestricted below behave the same way.
   */
  override fun getComponent(): SessionComponent {
    throw NullPointerException()
  }

  override fun createStep(): BaseSetupStep<SetupSession> {
    throw NullPointerException()
  }

  override fun getExtra(): PhoneSwitchingDependencies {
    throw NullPointerException()
  }

  override fun getLoggingConsentApiRestricted(): LoggingConsentApi {
    throw NullPointerException()
  }

  fun initialize(
    featureFlags: SessionComponent,
    termsOfServiceSetupStepRestricted: BaseSetupStep<SetupSession>,
    privacyApiRestricted: PhoneSwitchingDependencies,
    loggingConsentApiRestricted: LoggingConsentApi
  ) {
    this.featureFlags = featureFlags
    this.privacyApiRestricted = privacyApiRestricted
    this.termsOfServiceSetupStepRestricted = termsOfServiceSetupStepRestricted
    this.loggingConsentApiRestricted = loggingConsentApiRestricted
  }
}
