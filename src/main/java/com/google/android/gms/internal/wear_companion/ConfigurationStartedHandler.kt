/*
 * Turns the watch's message that lock screen configuration has started into a
 * LockScreenConfigurationState for resultCallback. Messages from nodes other than nodeId are
 * logged and dropped without a callback. Otherwise the payload is parsed as a SettingValue and its
 * mode is mapped to a state. The callback runs once and the handler replies with a serialized
 * default EmptySetting.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.SetupResult
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import app.companion.EmptySetting
import app.companion.SettingValue

/**
 * Handles the watch's report that lock screen configuration has started.
 */
internal class ConfigurationStartedHandler(
  private val nodeId: String,
  private val resultCallback: (state: LockScreenConfigurationState) -> Unit,
  dispatchers: MainDispatcherHolder,
) : RequestService(dispatchers) {
    private val TAG: String = LockScreenConstants.getTag()

    override suspend fun dispatchRequest(fromNodeId: String, path: String, data: ByteArray): Any {
        // A foreign sender causes no callback, so it cannot move the configuration flow forward or
        // report an error into it.
        if (nodeId != fromNodeId) {
            // Messages are logged in chunks so that tag and text stay within 4064 characters.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Received update from a different node $fromNodeId != $nodeId"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }
            return Result.success(Unit)
        }

        // Declared outside the try so it stays in scope afterwards. The catch always returns, so
        // the compiler treats it as assigned below.
        val watchUpdate: SettingValue

        try {
            watchUpdate = SettingValue.parseFrom(data)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "failed parsing response"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it, e) }
            }

            // We got a malformed message from the watch.
            resultCallback(LockScreenConfigurationState.ERROR)

            return Result.success(Unit)
        }

        if (Log.isLoggable(TAG, Log.INFO)) {
            "Received configuration started request: ${watchUpdate.mode}"
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }

        // The when covers every SetupResult value with no else, so adding a value stops
        // compilation until it is mapped. For example, SUCCESS_CONFIGURATION_SCREEN_DISPLAYED
        // yields CONFIGURING_NEW_LOCK_ON_WATCH, while UNKNOWN yields ERROR.
        val newState = when (watchUpdate.mode) {
            SetupResult.UNKNOWN -> LockScreenConfigurationState.ERROR

            SetupResult.SUCCESS_CONFIGURATION_SCREEN_DISPLAYED -> LockScreenConfigurationState.CONFIGURING_NEW_LOCK_ON_WATCH
        }

        // One state is delivered per accepted message.
        resultCallback(newState)

        // Failure paths return Result.success(Unit) instead of this empty reply.
        return EmptySetting.getDefaultInstance().toByteArray()
    }
}
