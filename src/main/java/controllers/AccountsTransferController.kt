package controllers

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult

/** Transfers the phone's Google accounts to one watch (GoogleAccountsModel's transfer). */
interface AccountsTransferController {
    /** Suspends until the transfer to the watch nodeId ends, with its result. */
    suspend fun transferAccounts(
        nodeId: String,
        forFrp: Boolean,
        alreadyOobe: Boolean = false,
        accountName: String? = null,
    ): AccountsTransferResult

    /** Stops the transfer in progress, if any. */
    fun abort()
}
