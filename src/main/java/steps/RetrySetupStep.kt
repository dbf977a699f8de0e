package steps

import app.setup.SetupStep

/** The eSIM setup step where the user types in the confirmation code the carrier sent. */
abstract class RetrySetupStep : SetupStep {

  /** Name of the carrier that asks for the code. */
  abstract val carrierName: String

  /** Takes the code and finishes the step. */
  abstract fun setConfirmationCode(confirmationCode: String)

  override fun cleanup() {}

  override fun onStepStopped() {}
}
