package account

import app.setup.SetupStep

/** The setup step that signs the watch in to the vendor's account. */
abstract class AccountSetupStep : SetupStep {

  /** Returns false when the step refuses to go back. */
  abstract fun navigateBack(): Boolean

  abstract fun finish()

  abstract fun skip()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
