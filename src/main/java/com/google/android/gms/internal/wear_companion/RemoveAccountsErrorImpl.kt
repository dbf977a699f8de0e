package com.google.android.gms.internal.wear_companion

import accounts.AccountEntry
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError

/**
 * invalidAccounts is empty unless a failure reply from the node lists accounts.
 */
data class RemoveAccountsErrorImpl(override val status: RemoveAccountsError.Status, val invalidAccounts: List<AccountEntry> = emptyList()): RemoveAccountsError
