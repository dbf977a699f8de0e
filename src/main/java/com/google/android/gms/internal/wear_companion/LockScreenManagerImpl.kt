/*
 * Drives lock screen setup on a watch and reports its progress as a flow of
 * LockScreenConfigurationState. observeLockScreen first registers handlers on three companion
 * message paths. It then sends a change request carrying the wanted lock type and emits the
 * watch's direct reply. Handler callbacks and that reply feed the same channel, and an ERROR or
 * CANCELLED state closes it, which ends the flow and unregisters all three handlers.
 * prepareLockScreen separately reads the lock screen data item from all nodes.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.companion.ModeSettingProto
import app.companion.ZoneOffsetProto
import app.companion.CompanionPath
import com.google.android.clockwork.api.common.settings.LockScreenConfigurationStatus
import com.google.android.clockwork.api.common.settings.LockType
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.jvm.internal.Ref

/**
 * Depends on a registry for incoming watch messages and a sender for the outgoing request. The
 * dispatcher is handed to every handler, and the data reader is used only by prepareLockScreen.
 */
internal class LockScreenManagerImpl(
    private val messageClientReceiver: MessageListenerRegistry,
    private val sender: MessageSender,
    private val mainDispatcher: MainDispatcherHolder,
    private val dataClientReader: DataClientReader,
) : LockScreenController {
    /**
     * Each of these three factories only binds the node id, callback and main dispatcher into a
     * handler; observeLockScreen registers the handlers under distinct paths.
     */
    private fun zzc(
        id: String,
        listener: (result: LockScreenConfigurationState) -> Unit,
    ): ConfigurationFinishedHandler = ConfigurationFinishedHandler(id, listener, mainDispatcher)

    private fun zzb(
        id: String,
        listener: (result: LockScreenConfigurationState) -> Unit,
    ): ConfigurationStartedHandler = ConfigurationStartedHandler(id, listener, mainDispatcher)

    private fun zzd(
        id: String,
        listener: (result: LockScreenConfigurationState) -> Unit,
    ): UnlockFinishedHandler = UnlockFinishedHandler(id, listener, mainDispatcher)

    /**
     * Returns ERROR in three cases: the send yields null (after waiting LockScreenConstants.getTimeout()), the reply
     * cannot be parsed, or the mode is UNKNOWN or not supported for the type.
     */
    private suspend fun zzi(
        id: String,
        type: LockScreenType,
    ): LockScreenConfigurationState {
        // The chosen lock type travels in the offset field, so PIN becomes LockType.PIN and is
        // serialized as the request body.
        val msg =
            ZoneOffsetProto
                .newBuilder()
                .setOffset(
                    when (type) {
                        LockScreenType.NONE -> LockType.NONE
                        LockScreenType.PIN -> LockType.PIN
                        LockScreenType.GESTURE -> LockType.GESTURE
                    },
                ).build()
        // A single attempt; a failed send still waits before giving up.
        repeat(1) {
            // A null reply counts as a failed send; any non-null bytes are parsed as a
            // ModeSettingProto.
            val r =
                sender.sendMessageSuspend(
                    id,
                    CompanionPath.CHANGE_REQUEST.path,
                    msg.toByteArray(),
                )
            if (r == null) {
                val tag = LockScreenConstants.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    // Long messages are split so each piece fits in one log entry.
                    "Failed to send change request. Retrying in ${LockScreenConstants.getTimeout()}"
                        .chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
                // After this pause the single iteration ends, so control falls to the ERROR return
                // below without another send.
                delay(LockScreenConstants.getTimeout())
            } else {
                return try {
                    // The when is used as a value, so it must cover every status; for example,
                    // SUCCESS_VERIFICATION_SCREEN_DISPLAYED gives VERIFYING_CURRENT_LOCK_ON_WATCH.
                    when (ModeSettingProto.parseFrom(r).mode) {
                        LockScreenConfigurationStatus.SUCCESS_CONFIGURATION_SCREEN_DISPLAYED -> {
                            LockScreenConfigurationState.CONFIGURING_NEW_LOCK_ON_WATCH
                        }

                        LockScreenConfigurationStatus.SUCCESS_VERIFICATION_SCREEN_DISPLAYED -> {
                            LockScreenConfigurationState.VERIFYING_CURRENT_LOCK_ON_WATCH
                        }

                        LockScreenConfigurationStatus.UNKNOWN,
                        LockScreenConfigurationStatus.ERROR_LOCK_SCREEN_CONFIGURATION_NOT_SUPPORTED_FOR_TYPE,
                        -> {
                            LockScreenConfigurationState.ERROR
                        }
                    }
                } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
                    val tag = LockScreenConstants.getTag()
                    if (Log.isLoggable(tag, Log.WARN)) {
                        "failed parsing response"
                            .chunked(4064 - tag.length)
                            .forEach { Log.w(tag, it, e) }
                    }
                    LockScreenConfigurationState.ERROR
                }
            }
        }
        // Reached only after a null send result and the timeout delay.
        return LockScreenConfigurationState.ERROR
    }

    /**
     * Forwards a state from any handler into the flow's channel; a failed send is only logged,
     * never thrown.
     */
    private fun zzj(
        channel: SendChannel<LockScreenConfigurationState>,
        state: LockScreenConfigurationState,
    ) {
        val result = channel.trySendBlocking(state)
        if (!result.isSuccess) {
            val tag = LockScreenConstants.getTag()
            // A failed result may carry no exception, so a bare Throwable keeps the three-argument
            // Log.w call usable.
            val error = result.exceptionOrNull() ?: Throwable()
            if (Log.isLoggable(tag, Log.WARN)) {
                "Failed to send $state, result=$result"
                    .chunked(4064 - tag.length)
                    .forEach { Log.w(tag, it, error) }
            }
        }
        // Terminal states close the channel even when the send above failed, which completes the
        // flow and triggers the awaitClose cleanup.
        if (state == LockScreenConfigurationState.CANCELLED || state == LockScreenConfigurationState.ERROR) {
            channel.close()
        }
    }

    override fun observeLockScreen(
        nodeId: String,
        type: LockScreenType,
    ): Flow<LockScreenConfigurationState> =
        callbackFlow {
            // Mutable flag captured by the request-handled lambda; it starts false and flips to
            // true on the first call.
            val isClosed = Ref.BooleanRef()
            val startTag = LockScreenConstants.getTag()
            if (Log.isLoggable(startTag, Log.INFO)) {
                "Starting lock screen config for type $type on watch $nodeId"
                    .chunked(4064 - startTag.length)
                    .forEach { Log.i(startTag, it) }
            }
            // All three listeners are registered before the request goes out, so messages arriving
            // while it is in flight already reach a listener.
            val unlockHandledListener =
                zzd(nodeId) { result ->
                    zzj(this, result)
                }
            messageClientReceiver.addService(CompanionPath.UNLOCK_HANDLED.path, unlockHandledListener)
            val resultHandledListener =
                zzc(nodeId) { result ->
                    zzj(this, result)
                }
            messageClientReceiver.addService(CompanionPath.RESULT_HANDLED.path, resultHandledListener)
            val requestHandledListener =
                zzb(nodeId) { state ->
                    // Only the first request result is forwarded.
                    if (!isClosed.element) {
                        isClosed.element = true
                        zzj(this, state)
                    }
                }
            messageClientReceiver.addService(CompanionPath.REQUEST_HANDLED.path, requestHandledListener)
            try {
            // Suspends through the send and, when the send yields null, through the timeout delay
            // before returning a state.
            val state = zzi(nodeId, type)
            val resultTag = LockScreenConstants.getTag()
            if (Log.isLoggable(resultTag, Log.INFO)) {
                "Received change lock screen request result from watch: $state"
                    .chunked(4064 - resultTag.length)
                    .forEach { Log.i(resultTag, it) }
            }
            // A suspending send, whereas handler results go through zzj's trySendBlocking.
            send(state)
            // Only ERROR or CANCELLED close the channel here; the configuring and verifying states
            // leave the flow open for handler results.
            if (state == LockScreenConfigurationState.ERROR || state == LockScreenConfigurationState.CANCELLED) {
                channel.close()
            }
            } finally {
            // awaitClose suspends until the channel closes or the collector cancels, then
            // unregisters the same listener objects under their original paths.
            awaitClose {
                messageClientReceiver.removeService(CompanionPath.UNLOCK_HANDLED.path, unlockHandledListener)
                messageClientReceiver.removeService(CompanionPath.RESULT_HANDLED.path, resultHandledListener)
                messageClientReceiver.removeService(CompanionPath.REQUEST_HANDLED.path, requestHandledListener)
            }
            }
        }

    /**
     * Reads the lock screen data item from every node and gives consumeDataItems a predicate that
     * accepts any non-null item.
     */
    override suspend fun prepareLockScreen() =
        dataClientReader
            .getAllNodesDataItem(CompanionPath.LOCK_SCREEN_DATA.path)
            .consumeDataItems { it != null }
}
