package accounts

import android.accounts.Account

/** An account that a transfer moved to the watch. */
sealed class AccountHolder(val account: Account)

/** A plain account. */
class PlainAccountResult(account: Account) : AccountHolder(account)

/** An account that a device policy controller manages. */
class ManagedAccountResult(account: Account) : AccountHolder(account)

/** A child's account, with its parent's account and, when given, the parent's selection token. */
class SupervisedAccountResult(
    account: Account,
    val parentAccountName: String,
    val accountSelectionToken: String? = null,
) : AccountHolder(account)
