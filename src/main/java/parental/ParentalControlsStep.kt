package parental

import android.content.Intent
import parentalcontrols.ParentalControlsSetup
import reactive.Observable

/**
 * The parental controls setup step: hands out the intent that starts supervision setup for a
 * child's watch, then finishes.
 */
abstract class ParentalControlsStep : ParentalControlsSetup {
  abstract fun finish()

  /** The supervision setup intent for the parent's account and the watch, with the app's theme. */
  abstract fun getParentalControlIntent(
    accountSelectionToken: String,
    parentAccountName: String,
    deviceId: Long,
  ): Observable<Intent?>

  override fun onStepStopped() {}

  override fun cleanup() {}
}
