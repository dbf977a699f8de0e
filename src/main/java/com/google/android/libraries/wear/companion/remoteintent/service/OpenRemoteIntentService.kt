/*
 * Forwards a browsable view intent from the phone to one or more watches and reports a combined
 * outcome to an optional ResultReceiver. onHandleWork reads the extras, rejects restricted watches
 * and any intent that is not a VIEW with a data Uri and the BROWSABLE category, then builds a
 * launch intent. It then launches a coroutine on the main dispatcher that runs
 * startRemoteActivity. That method starts one send per peer and waits at most five seconds for all
 * of them. Each send registers a listener on the result path, then sends the request and waits for
 * that node's reply.
 */
package com.google.android.libraries.wear.companion.remoteintent.service

import android.content.Intent
import android.os.ResultReceiver
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.zzasx
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import com.google.android.gms.internal.wear_companion.zzuf
import com.google.android.gms.internal.wear_companion.RemoteIntent
import com.google.android.gms.internal.wear_companion.RemoteIntentResult
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.common.collect.ImmutableSet
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Service that handles sending remote intents from the companion phone to the watch.
 *
 * It accepts an intent with the action com.google.android.wearable.intent.action.REMOTE_INTENT and
 * the following extras:
 *
 * com.google.android.wearable.intent.extra.INTENT: The intent to be launched on the remote
 * device. Only [Intent.ACTION_VIEW] intents with a data Uri and the [Intent.CATEGORY_BROWSABLE]
 * category are supported; any other intent is rejected.
 *
 * com.google.android.wearable.intent.extra.NODE_ID:
 * Node ID (i.e., id of a wearable connected to the current device) of the target wearable. Optional.
 * If absent, the intent will be sent to all capable wearables.
 * com.google.android.wearable.intent.extra.RESULT_RECEIVER:
 * Receiver to use for providing results from the remote intent action. Optional. If absent, no
 * result code will be provided.
 */
class OpenRemoteIntentService : JobIntentService() {

    /**
     * Receives messages on the result path; sendRemoteIntent adds and removes its per-call
     * listener here.
     */
    lateinit var messageClientReceiver: MessageListenerRegistry

    /**
     * Sends the request bytes to a node; its subscribe callback reports whether delivery
     * succeeded.
     */
    lateinit var messageClientSender: MessageSender

    /**
     * Looked up by node id to find watches with a restricted connection type.
     */
    lateinit var watchApi: WatchApi

    lateinit var mainCoroutineDispatcher: MainDispatcherHolder

    /**
     * Supplies the peer set through zzb when the start intent names no node.
     */
    lateinit var capabilityManager: zzaou

    companion object {
        /**
         * The tag is truncated and validated once; its length also sets the chunk size of every
         * log call in this class.
         */
        private val TAG: String = LogFlags.truncateTag("OpenRemoteIntentService").also { TagValidator.validateTag(it) }

        // Message paths for the remote intent request and its result.
        private const val open_intent_message_path = "/remote_intent/rpc"
        /**
         * Requests go out on the rpc path, and the matching reply is expected back on this result
         * path from the same node.
         */
        private const val remote_intent_result_path = "/remote_intent/result"

        /** Sends a remote intent to one watch and waits for its result (DeferredListLambda). */
        internal suspend fun sendRemoteIntentSuspend(service: OpenRemoteIntentService, nodeId: String, remoteIntent: RemoteIntent): Boolean =
            service.sendRemoteIntent(nodeId, remoteIntent)
    }

    /**
     * Dependencies are looked up in a map keyed by this class; with no provider or injector the
     * service fails with IllegalArgumentException instead of running with unset lateinit fields.
     */
    override fun onCreate() {
        super.onCreate()
        val component = ServiceRegistry
        component.ensureInitialized()
        val provider = component.injectorHolder.getMap().get(OpenRemoteIntentService::class.java) as Provider<*>?
        val injector = provider?.get() as ValueSink<OpenRemoteIntentService>?
        if (injector == null) {
            throw IllegalArgumentException("Invalid type")
        }
        // Must complete before onHandleWork, which reads the lateinit fields that no shown code
        // assigns directly.
        injector.accept(this)
    }

    public override fun onHandleWork(intent: Intent) {
        // Any of these three extras may be null; the checks below handle each case.
        val targetIntent = intent.getParcelableExtra<Intent>("com.google.android.wearable.intent.extra.INTENT")
        val nodeId : String? = intent.getStringExtra("com.google.android.wearable.intent.extra.NODE_ID")
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("com.google.android.wearable.intent.extra.RESULT_RECEIVER")
        // The restricted-connection check runs before the action check, so even a malformed intent
        // aimed at a restricted watch fails here. An unknown node id yields null and passes.
        if (
            nodeId != null &&
            watchApi.getWatchByPeerId(nodeId)?.connectionType == ConnectionType.RESTRICTED
        ) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                // Long messages are split so that no single Log call exceeds 4064 minus the tag
                // length; a 23-character tag would give 4041-character chunks.
                for (chunk in "Restricted connections do not handle remote intents, ignoring attempt to send remote intent to watch: $nodeId"
                    .chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk)
                }
            }
            // Every rejection reports failure, which is result code 1, and returns before any
            // message is sent.
            sendResult(false, resultReceiver)
            return
        }

        // Both the service action and a non-null target intent are required; otherwise the else
        // branch logs and fails.
        if (intent.action == "com.google.android.wearable.intent.action.REMOTE_INTENT" && targetIntent != null) {
                if (targetIntent.action != Intent.ACTION_VIEW) {
                    if (Log.isLoggable(TAG, Log.ERROR)) {
                        for (chunk in "Only ${Intent.ACTION_VIEW} action is currently supported for starting a remote activity"
                            .chunked(4064 - TAG.length)) {
                            Log.e(TAG, chunk)
                        }
                    }
                    sendResult(false, resultReceiver)
                    return
                }
                if (targetIntent.data == null) {
                    if (Log.isLoggable(TAG, Log.ERROR)) {
                        for (chunk in "Data Uri is required when starting a remote activity"
                            .chunked(4064 - TAG.length)) {
                            Log.e(TAG, chunk)
                        }
                    }
                    sendResult(false, resultReceiver
                    )
                    return
                }

            // getCategories returns null when an intent has no categories, so null is checked
            // before contains.
            if (
                targetIntent.categories == null ||
                !targetIntent.categories.contains(Intent.CATEGORY_BROWSABLE)
            ) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    for (chunk in "The category ${Intent.CATEGORY_BROWSABLE} is required when starting a remote activity"
                        .chunked(4064 - TAG.length)) {
                        Log.e(TAG, chunk)
                    }
                }
                sendResult(false, resultReceiver)
                return
            }

                // Set up intent to have the same intent action, data and categories.
            val launchIntent = Intent(targetIntent.action).setData(targetIntent.data)
            // Only the action, data and categories are copied into the launch intent.
            for (category in targetIntent.categories) {
                launchIntent.addCategory(category)
            }

            // onHandleWork returns without waiting; the outcome reaches the receiver later from
            // startRemoteActivity.
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                // A named node becomes a one-element set; otherwise the peers come from
                // capabilityManager.zzb.
                val peerIds =
                    if (nodeId != null) {
                        ImmutableSet.of(nodeId)
                    } else {
                        capabilityManager.zzb(zzuf.zza.zzb(), false)
                    }
                    startRemoteActivity(peerIds, launchIntent, resultReceiver)
            }

            } else {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                for (chunk in "Ignoring unexpected intent $intent".chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk)
                }
            }
            sendResult(false, resultReceiver)
            return
        }
    }

    private suspend fun startRemoteActivity(
        peerIds: Set<String>, intent: Intent, resultReceiver: ResultReceiver?
    ) {
        // Iterate through capable peers and send remote intent to each of them, returning list of
        // results
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "startRemoteActivity: $intent on $peerIds".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        // Holds one Deferred per peer, so the await below covers every send.
        val startFuture: MutableList<Deferred<Boolean>> = ArrayList(peerIds.size)
        val sendScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
        // Each DeferredListLambda call starts one send and returns its pending Boolean.
        peerIds.forEach { it -> startFuture.add(
            // The intent's action, data, package, type, extras and categories are sent.
            DeferredListLambda(sendScope, intent, this@OpenRemoteIntentService, it).invoke()
        )}

        // Resolves to null if five seconds pass first. all stops at the first false await, and an
        // empty peer set yields true.
        val success =
            withTimeoutOrNull(5000L) {
                // Return true if all start remote sends completed successfully
                return@withTimeoutOrNull startFuture.all { it.await() }
            }
        // Cancels sends that are still waiting after a timeout or an early false, which removes
        // their listeners through invokeOnCancellation.
        startFuture.forEach { it.cancel() }
        // A timeout counts as failure, so one silent watch makes the whole request fail.
        sendResult(success ?: false, resultReceiver)
    }


    // Sends intent to node, returns the result reported by the node, or false if sending failed.
    private suspend fun sendRemoteIntent(nodeId: String, remoteIntent: RemoteIntent): Boolean {
        // Suspends until the node replies, the send fails, or the coroutine is cancelled. A
        // successful send alone never resumes it.
        val success: Boolean = suspendCancellableCoroutine { continuation ->
            val resultListener =
                object : MessageClient.OnMessageReceivedListener {
                    // The listener is shared across the result path, so replies from other nodes
                    // are ignored and leave it registered.
                    override fun onMessageReceived(messageEvent: MessageEvent) {
                        // Only process result from target node
                        if (nodeId != messageEvent.sourceNodeId) {
                            return
                        }
                        // Clean up once we get our desired message
                        messageClientReceiver.removeListener(
                            remote_intent_result_path, this
                        )
                        // Parses the reply bytes; the Boolean handed on comes from
                        // result.zza().zzb().
                        val result = RemoteIntentResult.zzc(messageEvent.data)
                        if (Log.isLoggable(TAG, Log.INFO)) {
                            for (chunk in "RemoteIntent sent to $nodeId successfully".chunked(4064 - TAG.length)) {
                                Log.i(TAG, chunk)
                            }
                        }
                        // Resumes the waiting coroutine with the node's reported result.
                        zzasx.zzc(continuation, result.zza().zzb())
                    }
                }
            // Removes the listener when the caller cancels, for example on the five-second timeout
            // or after another peer fails.
            continuation.invokeOnCancellation {
                messageClientReceiver.removeListener(
                    remote_intent_result_path, resultListener
                )
            }
            // The listener is added before sending so that a fast reply cannot arrive unobserved.
            messageClientReceiver.addListener(remote_intent_result_path, resultListener)

            // A null or unsuccessful send result removes the listener and resumes with false. A
            // successful one leaves the wait to the reply listener.
            messageClientSender
                .sendMessage(nodeId, open_intent_message_path, remoteIntent.toByteArray(), null)
                    .subscribe { result ->
                        if (result?.isSuccess() != true) {
                            if (Log.isLoggable(TAG, Log.WARN)) {
                                for (chunk in "Failed to send RemoteIntent to $nodeId".chunked(4064 - TAG.length)) {
                                    Log.w(TAG, chunk)
                                }
                            }
                            messageClientReceiver.removeListener(
                                remote_intent_result_path, resultListener
                            )
                            continuation.resume(false)
                        }
                    }
        }
        return success
    }

    /**
     * Logs the outcome even without a receiver, so the result is visible in the log when none is
     * supplied.
     */
    private fun sendResult(success: Boolean, resultReceiver: ResultReceiver?) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "sendResult success: $success, has resultReceiver: ${resultReceiver != null}"
                .chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        // Success is sent as code 0 and failure as code 1, with no bundle; a null receiver gets
        // nothing.
        resultReceiver?.send(if (success) 0 else 1, null)
    }
}
