package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import accounts.SupervisedAccountResult
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult

data class AccountsTransferResultImpl(
    override val status: AccountsTransferResult.Status,
    val code: Int,
    override val message: String?,
    override val result: AccountsTransferResult.Result,
    override val accountsTransferred: List<AccountHolder> = emptyList(),
) : AccountsTransferResult {

    /**
     * Takes both code and message from one AccountSyncCode, so they can never disagree.
     */
    constructor(
        status: AccountsTransferResult.Status,
        statusCode: AccountSyncCode,
        result: AccountsTransferResult.Result,
        accountsTransferred: List<AccountHolder> = emptyList(),
    ) : this(status, statusCode.code, statusCode.message, result, accountsTransferred)

    /**
     * True if any transferred account is a SupervisedAccountResult. An empty list gives false.
     */
    override val isSupervisedAccount: Boolean
        get() = accountsTransferred.any { it is SupervisedAccountResult }
}
