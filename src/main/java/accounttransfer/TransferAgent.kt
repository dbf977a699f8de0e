package accounttransfer

import android.accounts.Account
import reactive.StateFlow

/**
 * The phone's side of an account transfer (DirectTransferAgent): it runs the account picker and the
 * transfer, reports bytes for the other device and the outcome on the stream it answers, and takes
 * the other device's bytes.
 */
interface TransferAgent {
    fun startDirectTransfer(
        useNativeLayout: Boolean,
        isKidsOnboardingSupported: Boolean,
        isSupervisedAccountsSupported: Boolean,
        bootstrap: Account?,
        childId: String?,
        isKidsOnboardingEnforced: Boolean,
    ): StateFlow<TransferResult>

    /** Asks the transfer in progress to stop. */
    fun abort()

    /** Ends the transfer's streams; the agent can start again. */
    fun close()

    fun receiveBytes(bytes: ByteArray)
}
