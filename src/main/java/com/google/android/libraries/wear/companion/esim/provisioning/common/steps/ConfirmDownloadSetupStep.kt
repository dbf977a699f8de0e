package com.google.android.libraries.wear.companion.esim.provisioning.common.steps

import com.google.android.libraries.wear.companion.esim.EuiccError
import reactive.StateFlow
import app.setup.SetupStep

/**
 * A [SetupStep] for performing user confirmation prior to starting to download the eSIM profile.
 */
abstract class ConfirmDownloadSetupStep : SetupStep {

  /** Status of confirming eSIM profile download. */
  data class Status(val state: State, val carrierName: String? = null, val euiccError: EuiccError? = null)

  /**
   * A null value in the status flow means no state is known yet, which is separate from
   * IN_PROGRESS.
   */
  enum class State {
    IN_PROGRESS,
    AVAILABLE,
    UNAVAILABLE,
    ALREADY_INSTALLED,
    DEVICE_CONNECTION_ERROR,
    BUSY,
    EUICC_ERROR,
    CONTINUE,
    FAILURE,
  }

  /** A flow which emits [Status] when the confirming eSIM profile download changes. */
  abstract val status: StateFlow<Status?>

  /** Indicates that this step should finish. */
  abstract fun finish()

  /**
   * There is nothing to release by default; subclasses that hold resources override this.
   */
  override fun cleanup() {}

  /**
   * Stopping the step does nothing here by default.
   */
  override fun onStepStopped() {

  }
}
