/*
 * Turns the watch's unlock result into a LockScreenConfigurationState for resultCallback.
 * dispatchRequest ignores nodes other than nodeId and parses the payload as an UnlockResponse. It
 * then maps the result, calls back once and replies with a serialized default LockStatus.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.UnlockResult
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import app.companion.LockStatus
import proto.UnlockResponse

/**
 * Handles the watch's result of an unlock request.
 */
internal class UnlockFinishedHandler(
  private val nodeId: String,
  private val resultCallback: (state: LockScreenConfigurationState) -> Unit,
  dispatchers: MainDispatcherHolder,
) : RequestService(dispatchers) {
    private val TAG: String = LockScreenConstants.getTag()

    override suspend fun dispatchRequest(fromNodeId: String, path: String, data: ByteArray): Any {
        // Unlike a parse failure, a foreign node triggers no callback, so listener state is left
        // unchanged.
        if (nodeId != fromNodeId) {
            // Messages are logged in chunks so that tag and text stay within 4064 characters.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Received update from a different node $fromNodeId != $nodeId"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }
            return Result.success(Unit)
        }

        // Declared before the try so it is visible afterwards. The catch always returns, so it is
        // assigned past this point.
        val watchUpdate: UnlockResponse

        try {
            watchUpdate = UnlockResponse.parseFrom(data)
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
            "Received unlock finished request: ${watchUpdate.result}"
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }

        // The when covers every UnlockResult value with no else, so a new value must be mapped
        // before this compiles.
        val newState = when (watchUpdate.result) {
            UnlockResult.UNKNOWN -> LockScreenConfigurationState.ERROR

            // A wrong credential is reported as the same ERROR as UNKNOWN or a malformed payload,
            // so listeners cannot tell them apart.
            UnlockResult.WRONG_CREDENTIAL -> LockScreenConfigurationState.ERROR

            UnlockResult.CANCELLED -> LockScreenConfigurationState.CANCELLED

            // Only UNLOCKED maps to a success state. For example, a CANCELLED response becomes
            // CANCELLED, not ERROR.
            UnlockResult.UNLOCKED -> LockScreenConfigurationState.VERIFIED_CURRENT_LOCK_ON_WATCH
        }

        resultCallback(newState)

        // The reply is an empty LockStatus, and the parsed result is not echoed back.
        return LockStatus.getDefaultInstance().toByteArray()
    }
}
