package setup

import app.setup.SetupStep

/**
 * The eSIM setup step where the user types in the carrier's activation code, or goes back to the
 * QR scanner when the phone has a camera.
 */
abstract class GenericSetupStep : SetupStep {

  /** Whether the QR scanner can be offered instead of typing the code. */
  abstract val isQrScannerAvailable: Boolean

  /** Takes the typed code; false when the code is refused. */
  abstract fun setActivationCode(activationCode: String): Boolean

  /** Goes back to the QR scanner step; whether the flow moved. */
  abstract fun switchToQrScanner(): Boolean

  override fun cleanup() {}

  override fun onStepStopped() {}
}
