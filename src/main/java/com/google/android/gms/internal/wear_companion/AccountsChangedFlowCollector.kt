/*
 * Drives a producer that streams account lists. It registers an AccountsChangedCallback on the
 * accounts path for the controller's node, then sends an initially fetched list. It then suspends
 * in awaitClose until the consumer stops, and removes the same listener when that happens. Because
 * the listener is added before fetchAccounts runs, a change arriving during the fetch can be sent
 * ahead of the initial result.
 */
package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import result.Result2

/**
 * This runs inside the producer's coroutine. It returns only after awaitClose's block has run.
 */
internal suspend fun ProducerScope<Outcome<List<AccountHolder>>>.accountsChangedFlowCollector(controller: GetAccountsControllerImpl) {
    val startTags = AccountsLogTags.logTag()
    if (Log.isLoggable(startTags[0], Log.INFO)) {
        // Long messages are split so each log line stays within the logger's length limit.
        for (chunk in "starting accounts changed callback flow"
            .chunked(4064 - startTags[1].length - 1 - startTags[0].length)) {
            Log.i(startTags[0], startTags[1] + " " + chunk)
        }
    }
    val callback = AccountsChangedCallback(controller, this)

    val registerTags = AccountsLogTags.logTag()
    if (Log.isLoggable(registerTags[0], Log.INFO)) {
        for (chunk in "register google accounts changed listener,path: ${AccountsTransferPathHolder.PATH.path}"
            .chunked(4064 - registerTags[1].length - 1 - registerTags[0].length)) {
            Log.i(registerTags[0], registerTags[1] + " " + chunk)
        }
    }
    // The node id, path and callback here must match the removeDataListener call exactly, or the
    // listener stays registered.
    controller.registerableDataClient.addDataListener(
        controller.nodeId,
        AccountsTransferPathHolder.PATH.path,
        callback,
    )

    val result =
        controller.fetchAccounts()
    // The send outcome is not checked here. If the channel has already closed, the initial result
    // is lost.
    trySendBlocking(result)
    // This suspends until the channel is closed or the producer is cancelled, then runs the
    // cleanup block.
    awaitClose {
        val closeTags = AccountsLogTags.logTag()
        if (Log.isLoggable(closeTags[0], Log.INFO)) {
            for (chunk in "awaitClose: unregister google accounts changed listener,path: ${AccountsTransferPathHolder.PATH.path}"
                .chunked(4064 - closeTags[1].length - 1 - closeTags[0].length)) {
                Log.i(closeTags[0], closeTags[1] + " " + chunk)
            }
        }
        controller.registerableDataClient.removeDataListener(
            controller.nodeId,
            AccountsTransferPathHolder.PATH.path,
            callback,
        )
    }
}
