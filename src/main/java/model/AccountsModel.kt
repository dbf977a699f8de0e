package model

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import reactive.Observable
import reactive.StateFlow
import result.Result2

/** The Google accounts of one watch: list, remove, and transfer the phone's accounts to it. */
interface AccountsModel {
    fun transferGoogleAccounts(): Observable<AccountsTransferResult>

    fun getGoogleAccounts(): StateFlow<Result2<List<GoogleAccount>, GetAccountsError>>

    fun removeAccounts(accounts: List<GoogleAccount>): Observable<Result2<Unit, RemoveAccountsError>>

    fun abortTransfer()
}
