package pay

import app.setup.SetupStep
import com.google.android.libraries.wear.companion.pay.`GooglePayApi$ErrorCode` as ErrorCode
import reactive.StateFlow

/** A [SetupStep] that sets up Google Pay (the wallet) for the watch. */
abstract class PaySetupStep : SetupStep {
  sealed class Status {
    object Idle : Status()

    /** The wallet's setup screen is opening. */
    object Loading : Status()

    object Success : Status()

    /** The user skipped the card setup in the wallet. */
    object Skipped : Status()

    data class Error(val code: ErrorCode) : Status()

    override fun toString(): String = javaClass.simpleName
  }

  abstract val status: StateFlow<Status>

  /** Opens the wallet's setup for the watch; needs a lock screen on the watch. */
  abstract fun setupPay()

  /** Finishes this step. */
  abstract fun finish()

  /** Skips this step. */
  abstract fun skip()

  abstract fun navigateBack(): Boolean

  override fun onStepStopped() {}
}
