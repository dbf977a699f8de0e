/*
 * Keeps a map of live call sessions keyed by call id, mirrors their state to the first paired
 * watch, and carries out actions the watch requests (answer, end, silence, mute, hold, DTMF, text
 * reply) against those sessions or the platform TelecomManager. Sessions enter through bind, are
 * refreshed through release and leave through unbind, and each of these pushes a serialized state
 * message. Calls whose isOnHold() is true are dropped when their number matches a package that
 * recently produced a call with isOnHold() false, a window measured with the injected calendar and
 * CallClientConfig.timeout. Ending a call that is not yet tracked arms a flag, and the next
 * connecting or dialing bind consumes it. Watch messages are sent from coroutines on the main
 * dispatcher, with up to three attempts each.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.util.Log
import app.style.CallBridgingConfiguration
import com.google.android.gms.wearable.MessageOptions
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatchCallManager(
    private val appContext: Context,
    private val callBridgingConfiguration: CallBridgingConfiguration,
    internal val telephonyClient: AwaitableCallback,
    private val telecomManager: TelecomManager,
    private val messageClientSender: MessageSender,
    private val watchApi: WatchManager,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val calendar: Calendar,
) : CallSessionController {
    /**
     * Keyed by callId: bind inserts or replaces, release replaces only existing keys, unbind
     * removes and stop clears.
     */
    private val trackedCalls = ConcurrentHashMap<String, CallSession>()
    /**
     * Maps a call number, used here as a package name, to the calendar time when a call with
     * isOnHold() false first came from it; stale entries are removed only when a later isOnHold()
     * call checks them.
     */
    private val recentConnectionServices = ConcurrentHashMap<String, Long>()
    /**
     * Consumed with getAndSet in bind, so each arming disconnects at most one later call.
     */
    internal val userEndedOnWatch = AtomicBoolean(false)
    private var silenceJob: Job? = null

    // The user ended the call on the watch before it was tracked; the next added call gets disconnected.
    private fun armPendingDisconnect() {
        userEndedOnWatch.set(true)
        // Cancelling first keeps at most one endCallAfterTimeout coroutine running per arming.
        silenceJob?.cancel()
        silenceJob =
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { endCallAfterTimeout() }
    }

    override fun resume() {
        logInfo("createSilenceRingerMessage")
        // The payload is empty; the RPC path alone tells the watch what to do.
        val message = ByteArray(0)
        sendToWatch(message, CallServiceDefinitions.silenceRingerRpc.path)
    }

    override fun bind(call: CallSession) {
        // With bridging disabled, the call is neither filtered, tracked nor sent to the watch.
        if (!callBridgingConfiguration.callBridgingEnabled) {
            return
        }

        when (call.isOnHold()) {
            true -> {
                // The call's number is compared with the default dialer's package name, so calls
                // from that package are skipped entirely.
                if (call.number == telecomManager.defaultDialerPackage) {
                    logInfo("Filtering call from the default dialer.")
                    return
                }

                val removeTime = recentConnectionServices[call.number]
                if (removeTime != null) {
                    // Example: with a timeout of 5000 and an entry stored at 1000, a call at 5999
                    // is filtered, while a call at 6000 clears the entry and goes on to be
                    // tracked.
                    if (calendar.timeInMillis < removeTime + CallClientConfig.timeout) {
                        logInfo(
                            "Filtering call from package ${call.number} as package has used " +
                                "ConnectionService recently.",
                        )
                        return // Filter call.
                    } else {
                        logInfo(
                            "Connection service for package ${call.number} is no longer fresh, removing from " +
                                "cache.",
                        )
                        recentConnectionServices.remove(call.number)
                    }
                }
            }

            false -> {
                val offset = calendar.timeInMillis
                // Only the first such call from a package stores a timestamp and sweeps tracked
                // calls, so the freshness window runs from that first call.
                if (!recentConnectionServices.containsKey(call.number)) {
                    recentConnectionServices[call.number] = offset
                    // A ConnectionService call was added, so remove all
                    // notification bridged calls for this package.
                    removeBridgedCallsForPackage(call.number)
                }
            }
        }

        // A session with the same id replaces the earlier one.
        trackedCalls[call.callId] = call

        // closeRestrictedData is true only here and in pause; unbind and release pass false.
        sendCallStateMessage(call = call, closeRestrictedData = true)

        // user press disconnect before the call being added to watch, immediately disconnect the call
        if (call.callInfo == ConnectionState2.STATE_CONNECTING || call.callInfo == ConnectionState2.STATE_DIALING) {
            // getAndSet clears the flag atomically, so only one bind can act on it; a call in any
            // other state leaves the flag armed.
            if (userEndedOnWatch.getAndSet(false)) {
                logInfo("disconnect the call immediately after added, user has ended it on watch side")
                call.disconnect()
                silenceJob?.cancel()
            }
        }
    }

    override fun performAction(
        key: String?,
        action: CallAction,
    ) {
        when (action) {
            CallAction.ACTION_ANSWER -> {
                // Without a key, the ringing call is answered instead of a specific tracked one.
                if (key.isNullOrEmpty()) {
                    answerRingingCall()
                } else {
                    answerCall(key)
                }
            }

            CallAction.ACTION_DISCONNECT -> disconnectCall(key)
            CallAction.ACTION_SILENCE -> silenceRinger(key)
            CallAction.ACTION_MUTE -> setMute(true, key)
            CallAction.ACTION_UNMUTE -> setMute(false, key)
            CallAction.ACTION_HOLD -> setHold(true, key)
            CallAction.ACTION_UNHOLD -> setHold(false, key)
            else -> logWarning("action not supported: ${action.name}")
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // On API 28 through 30, TelecomManager.endCall is used; on other versions, only the
        // tracked map decides which call ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val isSuccess = telecomManager.endCall()
            if (!isSuccess) {
                armPendingDisconnect()
            }
            logInfo("endCall success: $isSuccess")
        } else {
            val candidates = trackedCalls.values.toList()

            // With two or more tracked calls, nothing is ended because the intended call cannot be
            // told apart.
            if (candidates.size > 1) {
                logWarning("More than one tracked call, cannot end call safely.")
                return
            }

            val target = candidates.firstOrNull()
            // An empty map means the call has not been bound yet, so arming lets the next
            // connecting or dialing bind end it.
            if (target == null) {
                logWarning("No tracked call to end, ending the next call.")
                armPendingDisconnect()
            } else {
                target.disconnect()
                logInfo("TelecomManager endCall not available, ended tracked call ${target.callId}.")
            }
        }
    }

    override fun sendMessage(
        callId: String,
        rejectReason: RejectReason,
        text: String?,
    ) {
        logInfo("rejectCall")
        // An unknown id is only logged, and no reply is sent.
        trackedCalls[callId]?.sendInfo(rejectReason, text)
            ?: logWarning("trackedCalls does not contain id: $callId")
    }

    override fun unbind(call: CallSession) {
        // A final state goes out only if the id was tracked, so a repeated unbind sends nothing.
        val removedCall = trackedCalls.remove(call.callId)
        if (removedCall == null) {
            logInfo("Can't remove: no record of call with id ${call.callId}.")
        } else {
            sendCallStateMessage(call, false)
        }
    }

    override fun stop() {
        logInfo("resetCallState")
        // The watch is told to reset before the local map is emptied.
        sendToWatch(ByteArray(0), CallServiceDefinitions.resetCallStateRpc.path)
        trackedCalls.clear()
    }

    override fun pause() {
        logInfo("sendCallStateToWatch")
        // A reset is sent, followed by every tracked call's state, so the watch can rebuild its
        // list.
        sendToWatch(ByteArray(0), CallServiceDefinitions.resetCallStateRpc.path)
        for (entry in trackedCalls.values) {
            sendCallStateMessage(entry, true)
        }
    }

    override fun sendDtmfTone(
        callId: String,
        dtmf: Char,
    ) {
        logInfo("sendDtmf")
        // Accepts only the sixteen DTMF symbols: digits, A to D, star and hash. Lowercase letters
        // are rejected.
        if ("0123456789ABCD*#".indexOf(dtmf) == -1) {
            logWarning("sendDtmf with invalid code: $dtmf.")
        } else {
            trackedCalls[callId]?.playDtmf(dtmf)
                ?: logWarning("trackedCalls does not contain id: $callId")
        }
    }

    override fun release(call: CallSession) {
        // Release never adds a call, so a release arriving after unbind is ignored.
        if (!trackedCalls.containsKey(call.callId)) {
            logInfo("Can't update: no record of call with id ${call.callId}.")
        } else {
            trackedCalls[call.callId] = call
            sendCallStateMessage(call, false)
        }
    }

    override fun setMuted(muted: Boolean) {
        // The muted flag travels as the enabled field of a BooleanSettings message.
        val audio = BooleanSettings.newBuilder().setEnabled(muted).build()
        logInfo("createAudioStateMessage, audioState: $audio")
        sendToWatch(audio.toByteArray(), CallServiceDefinitions.callAudioStateRpc.path)
    }

    private fun removeBridgedCallsForPackage(packageName: String) {
        // filter builds a list first, so unbinding during forEach does not walk the live map; the
        // NotificationCall carries the same id, which is all unbind uses to remove it.
        trackedCalls.values
            .filter { call -> call.isOnHold() && call.number == packageName }
            .forEach {
                logInfo(
                    "Removing notification bridged call from package $packageName as package has used " +
                        "ConnectionService recently.",
                )
                unbind(
                    NotificationCall(
                        appContext,
                        it.callId,
                        it.number,
                        ActiveCallState2,
                    ),
                )
            }
    }

    private fun sendCallStateMessage(
        call: CallSession,
        closeRestrictedData: Boolean,
    ) {
        val callState = call.createAudio(closeRestrictedData)
        logInfo("createCallMessage, call: $callState")
        // A muted session sends nothing unless it is disconnected, so the final disconnected state
        // still reaches the watch.
        if (call.isMuted() && call.callInfo != ConnectionState2.STATE_DISCONNECTED) {
            logInfo("User has ended call on watch already, stop sending invalid call status. ")
            return
        }
        sendToWatch(callState.toByteArray(), CallServiceDefinitions.callRpc.path)
    }

    @SuppressLint("MissingPermission")
    private fun answerRingingCall() {
        logInfo("answerForegroundCall")
        // Below API 31, the platform accepts the ringing call; from API 31 on, a ringing call is
        // picked from the tracked ones.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val success = telecomManager.acceptRingingCall()
            logInfo("acceptRingingCall success: $success")
        } else {
            val ringingCalls =
                trackedCalls.toImmutableMap().filter {
                    it.value.callInfo == ConnectionState2.STATE_RINGING
                }

            // With zero ringing calls, nothing happens; with two or more, answering is refused as
            // ambiguous.
            if (ringingCalls.size > 1) {
                logWarning("More than one tracked ringing call, cannot answer call safely.")
                return
            }

            val ringingCall = ringingCalls.values.firstOrNull()
            if (ringingCall != null) {
                ringingCall.answer()
                Log.isLoggable(CallClientConfig.tag, Log.INFO)
            }
        }
    }

    private fun answerCall(key: String) {
        trackedCalls[key]?.answer()
            ?: logWarning("trackedCalls does not contain id: $key")
    }

    private fun disconnectTrackedCall(key: String) {
        trackedCalls[key]?.disconnect()
            ?: logWarning("trackedCalls does not contain id: $key")
    }

    private fun disconnectCall(key: String?) {
        logInfo("disconnectCall")
        // A null or blank key falls back to start, which ends the only tracked call or arms the
        // pending disconnect.
        if (!key.isNullOrBlank()) {
            // End the tracked call by key.
            logInfo("found tracked call to disconnect $key")
            disconnectTrackedCall(key)
        } else {
            start()
        }
    }

    private fun setHold(
        isOnHold: Boolean,
        key: String?,
    ) {
        logInfo("hold: $isOnHold")
        trackedCalls[key]?.setMutedState(isOnHold)
            ?: logWarning("trackedCalls does not contain id: $key")
    }

    private fun setMute(
        isMuted: Boolean,
        key: String?,
    ) {
        logInfo("mute: $isMuted")
        trackedCalls[key]?.setOnHold(isMuted)
            ?: logWarning("trackedCalls does not contain id: $key")
    }

    private fun sendToWatch(
        message: ByteArray,
        path: String,
    ) {
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            // A missing or failed paired-watch result becomes an empty list, and then nothing is
            // sent.
            val getCapabilitiesResponse = watchApi.pairedWatches.currentValue?.getOrNull().orEmpty()
            val macAddressList =
                getCapabilitiesResponse.map { it.peerId }
                    .toSet()
            // Only the first peer id in the set receives the message, even when several watches
            // are paired.
            if (macAddressList.isNotEmpty()) {
                sendMessage(macAddressList.first(), path, message, 0)
            }
        }
    }

    private fun sendMessage(
        key: String,
        path: String,
        message: ByteArray,
        numRetries: Int,
    ) {
        // numRetries starts at 0, so sends are tried at 0, 1 and 2; after three errors, the call
        // with 3 logs and stops. Retries follow each error at once, with no delay.
        if (numRetries == 3) {
            logWarning("Failed to send message after 3 retries.")
            return
        }
        messageClientSender
            .sendMessage(key, path, message, MessageOptions(1))
            .subscribe(
                object : Callback {
                    override fun onError(error: CharSequence) {
                        // Each error re-sends the same key, path and payload with the count raised
                        // by one.
                        sendMessage(key, path, message, numRetries + 1)
                    }

                    override fun onSuccess() {
                    }
                },
            )
    }

    private fun silenceRinger(key: String?) {
        logInfo("silenceRinger")
        // An unknown key is only logged; the phone's ringer is silenced either way.
        if (key != null && !trackedCalls.containsKey(key)) {
            logWarning("trackedCalls does not contain id: $key")
        }
        // The ringer is silenced in a new coroutine on the main dispatcher, whatever the key.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { awaitSilenceRinger() }
    }

    companion object {
        // Long messages are split into chunks that fit into a single log line.
        private fun logInfo(message: String) {
            val tag = CallClientConfig.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                // Example: a 10-character tag gives chunks of 4054 characters, so a 9000-character
                // message is logged as three lines. Nothing is logged when the INFO level is not
                // loggable for the tag.
                for (chunk in message.chunked(4064 - tag.length)) {
                    Log.i(tag, chunk)
                }
            }
        }

        private fun logWarning(message: String) {
            val tag = CallClientConfig.tag
            // Works like logInfo but is gated on the WARN level and writes with Log.w.
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in message.chunked(4064 - tag.length)) {
                    Log.w(tag, chunk)
                }
            }
        }
    }
}
