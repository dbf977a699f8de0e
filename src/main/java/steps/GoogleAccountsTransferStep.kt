package steps

import android.accounts.Account
import app.setup.SetupStep
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import reactive.StateFlow

/** The setup step that copies the phone's Google accounts to the watch. */
abstract class GoogleAccountsTransferStep : SetupStep {

  /** Idle until a transfer starts, InProgress while it runs, then Completed with its result. */
  sealed class Status {
    object Idle : Status()
    object InProgress : Status()
    data class Completed(val transferResult: AccountsTransferResult) : Status()
  }

  abstract val status: StateFlow<Status>

  /** Transfers every account of the phone. */
  abstract fun transferGoogleAccounts()

  abstract fun transferGoogleAccount(account: Account)

  abstract fun transferGoogleAccount(parent: Account, childId: String)

  abstract fun abortTransfer()

  /** Returns false when the step refuses to go back. */
  abstract fun navigateBack(): Boolean

  abstract fun finish()

  abstract fun skip()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
