/*
 * Starts an accounts transfer when a Wearable message arrives on /accounts/start_host_activity.
 * register() subscribes this listener to that same path. Any other path is logged at WARN and
 * ignored. For a match, a new coroutine on the main dispatcher runs OnMessageReceivedSuspendLambda
 * with the event and this listener.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import transfer.AccountsTransferController

/**
 * Listens for accounts transfer messages.
 */
class AccountsMessageListener(
    private val messageClientReceiver: MessageListenerRegistry,
    internal val accountsTransferController: AccountsTransferController,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : MessageClient.OnMessageReceivedListener {

    /**
     * This returns right away, and the transfer continues in the launched coroutine.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {

        if (messageEvent.path != "/accounts/start_host_activity") {
            if (Log.isLoggable(TAG, Log.WARN)) {
                // Long messages are split so each log line stays within the logger's length limit.
                for (chunk in "Message path not recognized: ${messageEvent.path}. Skipping transfer"
                    .chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk)
                }
            }
            return
        }

        // A fresh scope is made per message with no parent job here, so nothing in this class
        // cancels it.
        CoroutineScope(mainCoroutineDispatcher.value).launch {
            Log.i(TAG, "AccountsTransfer message received starting transfer.")
            OnMessageReceivedSuspendLambda(messageEvent, this@AccountsMessageListener).run()
        }
    }

    /**
     * The path must stay identical to the one checked in onMessageReceived.
     */
    fun register() {
        messageClientReceiver.addListener(
            "/accounts/start_host_activity",
            this,
        )
    }

    companion object {
        /**
         * The tag is validated once, when the companion is first initialized.
         */
        internal val TAG = "AccountsMessageListener".truncateTag().also { TagValidator.validateTag(it) }
    }
}
