/*
 * Turns accounts data-item events into parsed account lists and pushes them into the producer
 * channel owned by accountsChangedFlowCollector. Delete events are only logged, and nothing is
 * sent for them. Change events are snapshotted through the controller's factory, then parsed by
 * parseAccountsResponse. The resulting Outcome is handed to the producer with trySendBlocking. If
 * the channel no longer accepts elements, the result is dropped and an error is logged.
 */
package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import android.util.Log
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import result.Result2

/**
 * The producer scope is the one whose awaitClose unregisters this callback, so sends made after
 * that point fail.
 */
internal class AccountsChangedCallback(
    private val controller: GetAccountsControllerImpl,
    private val producerScope: ProducerScope<Outcome<List<AccountHolder>>>,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        when (dataEvent.type) {
            // The downstream flow receives nothing for a deletion.
            DataEvent.TYPE_DELETED -> {
                val tags = AccountsLogTags.logTag()
                // The chunk width leaves room for the prefix, the joining space and the tag. For
                // example, a 12-character tag and a 20-character prefix give 4064 - 20 - 1 - 12 =
                // 4031.
                if (Log.isLoggable(tags[0], Log.INFO)) {
                    // Long messages are split so each log line stays within the logger's length limit.
                    for (chunk in "Delete event received. Ignoring."
                        .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                        Log.i(tags[0], tags[1] + " " + chunk)
                    }
                }
            }

            DataEvent.TYPE_CHANGED -> {
                val tags = AccountsLogTags.logTag()
                if (Log.isLoggable(tags[0], Log.INFO)) {
                    for (chunk in "Change event received"
                        .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                        Log.i(tags[0], tags[1] + " " + chunk)
                    }
                }
                val result = controller
                    .dataItemSnapshotFactory
                    .toSnapshot(dataEvent.dataItem)
                    .let { controller.parseAccountsResponse(it, AccountsLogTags.logTag()) }
                // This blocks the calling thread until the channel accepts the element instead of
                // suspending. It returns a failure once the channel is closed.
                val trySendResult = producerScope.trySendBlocking(result)

                // The failure branch only logs, and the parsed result is discarded.
                trySendResult.onFailure {
                    val errorTags = AccountsLogTags.logTag()
                    if (Log.isLoggable(errorTags[0], Log.ERROR)) {
                        for (chunk in "Downstream has been cancelled or failed"
                            .chunked(4064 - errorTags[1].length - 1 - errorTags[0].length)) {
                            Log.e(errorTags[0], errorTags[1] + " " + chunk)
                        }
                    }
                }
            }
        }
    }
}
