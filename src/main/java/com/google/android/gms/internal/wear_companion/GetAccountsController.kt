/*
 * Publishes the list of Google accounts on one watch node as an observable state, refreshed each
 * time that node's account-list data changes. initialize fixes the node id, and it must run before
 * the update job starts, because the job reads the lateinit nodeId. While the job runs, a data
 * listener feeds change signals into a conflated flow. Each signal triggers fetchAccounts, which
 * checks the node's capability, reads the data item and parses it. The outcome is pushed into
 * accountsStream, which accounts exposes to callers.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import controllers.AccountsListController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.GoogleAccount
import reactive.StateFlow
import result.Result2

internal class GetAccountsController(
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val capabilityManager: zzaou,
    private val messageClientSender: MessageSender,
    val registerableDataClient: RegisterableDataClient,
    val dataClientReader: DataClientReader,
) : AccountsListController {

    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var nodeId: String

    private var initialized = false

    private var job: Job? = null

    override fun initialize(nodeId: String) {
        val tag = AccountsLogTags.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            // Messages are split so that every line stays below the logcat size limit.
            for (chunk in "initialize, nodeId: $nodeId".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Repeat calls with the same id are allowed and change nothing, while a different id
        // throws IllegalStateException. The message lambda only runs when initialized is true, so
        // this.nodeId is already set when it is read.
        check(!initialized || this.nodeId == nodeId) {
            "attempt to initialize with different nodeId: $nodeId, current nodeId: ${this.nodeId}"
        }
        this.nodeId = nodeId
        initialized = true
    }

    /**
     * The first callback starts the update job and keeps it in job, so that the second callback
     * can cancel it.
     */
    private val accountsStream =
        BehaviorSubjectState<Result2<List<GoogleAccount>, GetAccountsError>>(
            { job = launchAccountUpdates() },
            { job?.cancel() },
            null,
        )

    /** Refetches the accounts whenever the watch's account data changes, for as long as the stream is open. */
    private fun launchAccountUpdates(): Job =
        callbackFlow<Unit> {
            val listener =
                object : DataEventListener() {
                    override fun onDataChanged(dataEvent: DataEvent) {
                        // trySend does not suspend, so the listener never blocks. Because of
                        // conflate, a new signal replaces one not yet handled, so a burst of
                        // changes causes one refetch rather than one per event.
                        trySend(Unit)
                    }
                }
            registerableDataClient.addDataListener(nodeId, CapabilityNames.ACCOUNT_LIST.path, listener)
            // Emits one signal right after registering, so the first fetch runs at once instead of
            // waiting for a change.
            send(Unit)
            // Runs when the job is cancelled and unregisters the listener with the same node and
            // path it was added with.
            awaitClose { registerableDataClient.removeDataListener(nodeId, CapabilityNames.ACCOUNT_LIST.path, listener) }
        }
            .conflate()
            .onEach { accountsStream.setValue(fetchAccounts()) }
            .launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))

    /** Fetches Google accounts from nodeId */
    private suspend fun fetchAccounts(): Result2<List<GoogleAccount>, GetAccountsError> {
        val logTags = AccountsLogTags.tagWithPrefix()
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            // Each line is prefixed with logTags[1] and a space, so the chunk size subtracts both
            // of those and the tag: a 10-character tag and an 8-character prefix leave 4045
            // characters.
            for (chunk in "fetching accounts".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                Log.i(logTags[0], logTags[1] + " " + chunk)
            }
        }
        val supportedNodes = capabilityManager.zzb(CapabilityNames.GET_ACCOUNTS.capability, true)
        val supportedNodesLogTags = AccountsLogTags.tagWithPrefix()
        if (Log.isLoggable(supportedNodesLogTags[0], Log.INFO)) {
            val chunkSize = 4064 - supportedNodesLogTags[1].length - 1 - supportedNodesLogTags[0].length
            for (chunk in "supportedNodes: $supportedNodes, nodeId: $nodeId".chunked(chunkSize)) {
                Log.i(supportedNodesLogTags[0], supportedNodesLogTags[1] + " " + chunk)
            }
        }
        // A node missing from the capability result fails with WATCH_NOT_SUPPORTED before any data
        // item is read.
        if (!supportedNodes.contains(nodeId))
            return Result2.failure(GetAccountsError.WATCH_NOT_SUPPORTED)

        // A watch that has not published its account list yet gives UNKNOWN.
        return dataClientReader
            .getDataItem(nodeId, CapabilityNames.ACCOUNT_LIST.path)
            .consumeDataItems { item ->
                item?.let { parseAccountsResponse(it, AccountsLogTags.tagWithPrefix()) }
                    ?: Result2.failure(GetAccountsError.UNKNOWN)
            }
    }

    private fun parseAccountsResponse(
        item: DataItemSnapshot,
        logTags: Array<String>,
    ): Result2<List<GoogleAccount>, GetAccountsError> {
        // A malformed payload becomes ERROR_PARSING_DATA instead of an exception, so one bad item
        // does not end the update job.
        val response = try {
            AccountListResponse.parseFrom(item.data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(logTags[0], Log.WARN)) {
                for (chunk in "failed parsing response".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                    Log.w(logTags[0], logTags[1] + " " + chunk, e)
                }
            }
            return Result2.failure(GetAccountsError.ERROR_PARSING_DATA)
        }

        val accounts = toGoogleAccounts(response.accountList)
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            for (chunk in "accounts:${accounts}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                Log.i(logTags[0], logTags[1] + " " + chunk)
            }
        }

        return Result2.success(accounts)
    }

    /**
     * Keeps the order and any duplicates of the response entries, with one GoogleAccount per
     * entry.
     */
    private fun toGoogleAccounts(accounts: List<AccountEntry>): List<GoogleAccount> =
        accounts.map { account -> GoogleAccount(account.accountEmail, account.type) }

    /**
     * The element type in this cast is not checked at runtime, so it relies on accountsStream
     * holding only these Result2 values.
     */
    @Suppress("UNCHECKED_CAST")
    val accounts
        get() = accountsStream.asStream() as StateFlow<Result2<List<GoogleAccount>, GetAccountsError>>
}
