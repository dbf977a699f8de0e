package com.google.android.libraries.wear.companion.esim.provisioning.common.steps

import android.net.Uri
import com.google.android.libraries.wear.companion.esim.EuiccError
import reactive.StateFlow
import app.setup.SetupStep

/** A [SetupStep] for downloading the eSIM profile on the watch. */
abstract class DownloadProfileSetupStep : SetupStep {

  /** Status of eSIM profile download. */
  data class Status(
    val state: State,
    val euiccError: EuiccError? = null,
    val rebootNeeded: Boolean = false,
  )

  /**
   * NOT_STARTED reports a step that exists but has not begun downloading. This is separate from a
   * null status, which means nothing has been emitted yet.
   */
  enum class State {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    CONTINUE,
    ALREADY_INSTALLED,
    DEVICE_CONNECTION_ERROR,
    BUSY,
    EUICC_ERROR,
    FAILURE,
  }

  /** A flow which emits [Status] when the eSIM profile download changes. */
  abstract val status: StateFlow<Status?>

  /** Carrier name, or null if not set. */
  abstract val carrierName: String?

  /** Carrier support contact number, or null if not set. */
  abstract val carrierSupportContactNumber: Uri?

  /** Carrier support URL, or null if not set. */
  abstract val carrierSupportUrl: String?

  /** Indicates that this step should finish. */
  abstract fun finish()

  /* Starts the download again. */
  abstract fun retry()

  /**
   * There is nothing to release by default; subclasses that hold resources override this.
   */
  override fun cleanup() {}

  /**
   * Stopping does nothing here by default; retry() is the way to start the download again.
   */
  override fun onStepStopped() {

  }
}
