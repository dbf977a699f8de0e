/*
 * Holds a RemoveAccountsError status, returned by getStatus, plus the accounts listed with it,
 * empty by default.
 */
package com.google.android.gms.internal.wear_companion

import model.GoogleAccount
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError

data class RemoveAccountsErrorImpl(private val status: RemoveAccountsError.Status, val invalidAccounts: List<GoogleAccount> = emptyList()): RemoveAccountsError {
    override fun getStatus(): RemoveAccountsError.Status = status
}
