/*
 * Starts a service from the given context and turns the outcome into SUCCESS or FAILURE. When the
 * start fails, it logs the intent as a warning.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Helper class for starting services, reporting a failure when the service cannot be started.
 */
internal class ServiceStarter {

    fun tryStartService(appContext: Context, intent: Intent): SuccessOrFailure {
        return try {
            appContext.startService(intent)
            SuccessOrFailure.SUCCESS
        } catch (ise: IllegalStateException) {
            // The message is split into chunks of 4064 minus the tag length, so a 10-character tag
            // gives 4054-character chunks, each logged with the exception.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "startService: Failed to start service: $intent"
                    .chunked(4064 - TAG.length)
                    .forEach { line -> Log.w(TAG, line, ise) }
            }
            SuccessOrFailure.FAILURE
        }
    }

    companion object {
        /**
         * Runs once when the class loads, so every call shares the shortened, validated tag.
         */
        private val TAG = LogFlags.truncateTag("ServiceStarter").also { TagValidator.validateTag(it) }
    }
}
