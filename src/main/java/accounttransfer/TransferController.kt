package accounttransfer

import android.accounts.Account
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import controllers.AccountsTransferController

/**
 * Drives one account transfer to a watch at a time (AccountsTransferController): it opens the
 * accounts channel to the watch, starts the phone's transfer agent once the watch has started its
 * side, and relays the agent's bytes both ways until the agent reports how the transfer ended.
 */
interface TransferController : AccountsTransferController {
    /** Suspends until the transfer to [peerId] ends, with its result. */
    suspend fun startTransfer(
        peerId: String,
        includeOwner: Boolean = false,
        includeCalendars: Boolean = false,
        sourceNodeId: String? = null,
        transferOptions: TransferOptions? = null,
        account: Account? = null,
        childId: String? = null,
        supervised: Boolean = false,
    ): AccountsTransferResult

    /** A transfer of the phone's accounts, offered in the account picker, or of the named Google account. */
    override suspend fun transferAccounts(
        nodeId: String,
        forFrp: Boolean,
        alreadyOobe: Boolean,
        accountName: String?,
    ): AccountsTransferResult =
        startTransfer(peerId = nodeId, account = accountName?.let { Account(it, "com.google") })
}
