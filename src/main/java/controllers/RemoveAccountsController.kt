package controllers

import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import model.GoogleAccount
import reactive.Observable
import result.Result2

/** Removes Google accounts from one watch (implemented by RemoveAccountsControllerImpl). */
interface RemoveAccountsController {
    fun removeAccounts(nodeId: String, accounts: List<GoogleAccount>): Observable<Result2<Unit, RemoveAccountsError>>
}
