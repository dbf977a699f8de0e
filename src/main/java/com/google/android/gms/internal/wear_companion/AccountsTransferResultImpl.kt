/*
 * Immutable value returned as an AccountsTransferResult. The secondary constructor unpacks an
 * AccountSyncCode into its numeric code and message. The transferred accounts default to an empty
 * list.
 */
package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import accounts.SupervisedAccountResult
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult

/**
 * Data-class equality and copy cover all five fields, including the private ones.
 */
data class AccountsTransferResultImpl(
    private val status: AccountsTransferResult.Status,
    val code: Int,
    private val message: String?,
    private val result: AccountsTransferResult.Result,
    private val accountsTransferred: List<AccountHolder> = emptyList(),
) : AccountsTransferResult {
    override fun getStatus(): AccountsTransferResult.Status = status

    override fun getMessage(): String? = message

    override fun getResult(): AccountsTransferResult.Result = result

    override fun getAccountsTransferred(): List<AccountHolder> = accountsTransferred

    /**
     * This stores statusCode.code as code and statusCode.message as message.
     */
    constructor(
        status: AccountsTransferResult.Status,
        statusCode: AccountSyncCode,
        result: AccountsTransferResult.Result,
        accountsTransferred: List<AccountHolder> = emptyList(),
    ) : this(status, statusCode.code, statusCode.message, result, accountsTransferred)

    /**
     * True if at least one holder is a SupervisedAccountResult. An empty list gives false.
     */
    override fun isSupervisedAccount(): Boolean =
        accountsTransferred.any { it is SupervisedAccountResult }
}
