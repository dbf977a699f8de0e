/*
 * Turns the watch's message that lock screen configuration has ended into a
 * LockScreenConfigurationState and hands it to resultCallback. dispatchRequest first ignores
 * messages from any node other than nodeId. It then parses the payload, maps the reported mode to
 * a state and calls back once. On success it replies with a serialized default EmptyMessage.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.ConfigurationResult
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import app.companion.EmptyMessage
import app.companion.ModeSetting

/**
 * Handles the watch's report that lock screen configuration has finished.
 */
internal class ConfigurationFinishedHandler(
  private val nodeId: String,
  private val resultCallback: (state: LockScreenConfigurationState) -> Unit,
  dispatchers: MainDispatcherHolder,
) : RequestService(dispatchers) {
    private val TAG: String = LockScreenConstants.getTag()

    /**
     * Invokes resultCallback at most once per call. A foreign node gets no callback, while a
     * malformed payload or any mapped mode does.
     */
    override suspend fun dispatchRequest(fromNodeId: String, path: String, data: ByteArray): Any {
        // A message from another node leaves every listener untouched, so only the node this
        // handler was built for can end the flow.
        if (nodeId != fromNodeId) {
            // Messages are logged in chunks so that tag and text stay within 4064 characters.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Received completion from a different node $fromNodeId != $nodeId"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }
            return Result.success(Unit)
        }

        // A malformed payload does not throw out of dispatchRequest. It ends the flow with ERROR
        // instead.
        val watchReportedState = try {
            ModeSetting.fromBytes(data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "failed parsing response"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it, e) }
            }

            resultCallback(LockScreenConfigurationState.ERROR)

            return Result.success(Unit)
        }

        if (Log.isLoggable(TAG, Log.INFO)) {
            "Received configuration finished request: ${watchReportedState.mode}"
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }

        // The when lists every ConfigurationResult value with no else branch, so a new enum value
        // stops compilation until it is mapped here. For example, SCREEN_LOCK_REMOVED becomes
        // REMOVED_CURRENT_LOCK_FROM_WATCH.
        val newState = when (watchReportedState.mode) {
            ConfigurationResult.SCREEN_LOCK_CONFIGURED -> LockScreenConfigurationState.CONFIGURED_NEW_LOCK_ON_WATCH

            ConfigurationResult.SCREEN_LOCK_REMOVED -> LockScreenConfigurationState.REMOVED_CURRENT_LOCK_FROM_WATCH

            ConfigurationResult.CANCELLED -> LockScreenConfigurationState.CANCELLED

            // UNKNOWN is reported as the same ERROR as an unparseable payload.
            ConfigurationResult.UNKNOWN -> LockScreenConfigurationState.ERROR
        }

        // Exactly one state is delivered per accepted message. A listener such as
        // DuplicateGuardedResultListener can drop any that arrive after the first.
        resultCallback(newState)

        // Only a handled result is answered with an empty message. Rejected or unparseable input
        // returns Result.success(Unit).
        return EmptyMessage.getDefaultInstance().toByteArray()
    }
}
