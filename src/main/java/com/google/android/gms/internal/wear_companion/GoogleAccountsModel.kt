/*
 * Implements the accounts model for a single watch node by handing listing, transfer, removal and
 * abort to injected controllers, each bound to the nodeId given to the constructor. register must
 * run first: it fills the lateinit controller and dispatcher fields from ServiceRegistry, then
 * initializes the list controller with the node id. Transfers are tracked through transferState
 * under lock, which allows one transfer at a time and is cleared when the launched transfer
 * finishes or fails.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import controllers.AccountsListController
import controllers.AccountsTransferController
import controllers.RemoveAccountsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.AccountsModel
import model.GoogleAccount
import reactive.Observable
import reactive.StateFlow
import result.Result2

internal class GoogleAccountsModel(private val nodeId: String) : AccountsModel {
    /**
     * Guards transferState, which both the calling thread and the transfer coroutine read and
     * write.
     */
    private val lock = Any()
    lateinit var accountsTransferController: AccountsTransferController

    lateinit var getAccountsController: AccountsListController

    lateinit var removeAccountsController: RemoveAccountsController

    lateinit var mainCoroutineDispatcher: MainDispatcherHolder

    /**
     * Non-null from the start of a transfer until its coroutine finishes; it holds the store whose
     * value the returned Observable reports.
     */
    private var transferState: StateStore<AccountsTransferResult>? = null

    fun register() {
        ServiceRegistry.ensureInitialized()
        // Looks up the provider registered for this class; a missing provider and a null injector
        // both end in IllegalArgumentException.
        val serviceFactory = ServiceRegistry.injectorHolder.getMap().get(GoogleAccountsModel::class.java) as javax.inject.Provider<*>?
        if (serviceFactory != null) {
            val injector = serviceFactory.get() as ValueSink<GoogleAccountsModel>?
            if (injector != null) {
                injector.accept(this)

                // Must follow injection, because getAccountsController is lateinit and only accept
                // sets it.
                getAccountsController.initialize(nodeId)
                return
            }
        }
        throw IllegalArgumentException("Invalid type")
    }

    override fun transferGoogleAccounts(): Observable<AccountsTransferResult> {
        val single =
            synchronized(lock) {
                // A second call while a transfer is running throws IllegalStateException.
                check(this.transferState == null) { "Accounts transfer already in progress" }
                StateStore<AccountsTransferResult>(null).also { transferState = it }.toSingle()
            } as Observable<AccountsTransferResult>

        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val startTag = TransferLogTags.tag()
            if (Log.isLoggable(startTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "starting accounts transfer".chunked(4064 - startTag.length)) {
                    Log.d(startTag, chunk)
                }
            }
            // Kept so the finally block can tell whether transferState still belongs to this
            // transfer.
            val store = synchronized(lock) { transferState }
            try {
                val result = accountsTransferController.transferAccounts(nodeId, false, accountName = null)
                val completedTag = TransferLogTags.tag()
                if (Log.isLoggable(completedTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    for (chunk in "accounts transfer completed: $result".chunked(4064 - completedTag.length)) {
                        Log.d(completedTag, chunk)
                    }
                }
                synchronized(lock) {
                    // On success the result is published to the caller, and the slot is freed for
                    // the next transfer.
                    transferState?.setValue(result)
                    transferState = null
                }
            } finally {
                synchronized(lock) {
                    // If transferAccounts throws, the slot is still freed. The identity check
                    // avoids clearing a store that a later transfer created.
                    if (transferState === store) transferState = null
                }
            }
        }

        return single
    }

    override fun getGoogleAccounts():
        StateFlow<Result2<List<GoogleAccount>, GetAccountsError>> {
        val tag = TransferLogTags.tag()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "getting Google Accounts".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // Throws ClassCastException if the injected controller is any other AccountsListController
        // implementation.
        return (getAccountsController as GetAccountsController).accounts
    }

    override fun removeAccounts(accounts: List<GoogleAccount>):
        Observable<Result2<Unit, RemoveAccountsError>> {
        val tag = TransferLogTags.tag()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "removing Accounts, nodeId: $nodeId, accounts: $accounts".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        return removeAccountsController.removeAccounts(nodeId, accounts)
    }
    override fun abortTransfer() {
        // Leaves transferState alone; it is cleared when the running transfer coroutine ends.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val tag = TransferLogTags.tag()
            if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                for (chunk in "aborting accounts transfer".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            accountsTransferController.abort()
        }
    }
}
