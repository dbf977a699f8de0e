/*
 * Reads and changes cloud sync status through a ConnectionClient. Each client call is passed
 * through zzapq.zzb, and the result is reduced to a nullable value or a success flag. Opt-in and
 * opt-out share setOptInStatusTo, which records an audit event through the AuditRecorder only
 * after the client call succeeds. Every log message is split into chunks whose size cap shrinks as
 * the tag gets longer.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.wearable.ConnectionClient

/**
 * Handles CloudSyncManager events in Wear companion.
 *
 * @param connectionClient to communicate with Wear service
 * @param auditRecording to send audit event
 */
@SuppressLint("RestrictedApi")
public class CloudSyncManagerImpl(
    private val connectionClient: ConnectionClient,
    private val auditRecording: AuditRecorder,
) : CloudSyncManager {

    companion object {
        /**
         * The tag is truncated first and then validated once, when the companion object is
         * initialised.
         */
        private val TAG: String = LogFlags.truncateTag("CloudSyncManager")

        init {
            TagValidator.validateTag(TAG)
        }
    }

    override suspend fun hasOptedIn(): Boolean? {
        // Any failure in the wrapped call makes getOrNull return null, so callers get null instead
        // of an exception.
        val cloudSyncOptInStatusResult = zzapq.zzb(connectionClient.getCloudSyncOptInStatus())
        val cloudSyncOptInStatus = cloudSyncOptInStatusResult.getOrNull()
        return cloudSyncOptInStatus?.isOptedIn()
    }

    override suspend fun optIn(): Boolean {
        if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val msg = "Cloud sync opt in requested."
            // With a 16-character tag, each chunk holds at most 4048 characters, so this short
            // message is logged as a single chunk.
            for (chunk in msg.chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        return setOptInStatusTo(true)
    }

    override suspend fun optOut(): Boolean {
        if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val msg = "Cloud sync opt out requested."
            for (chunk in msg.chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        return setOptInStatusTo(false)
    }

    override suspend fun isEnabled(): Boolean? {
        val cloudSyncSettingEnabledResult = zzapq.zzb(connectionClient.getCloudSyncSetting())
        val isEnabled = cloudSyncSettingEnabledResult.getOrNull()
        // A missing value counts as a failure to read the setting.
        if (isEnabled == null) {
            if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                val msg = "Unable to retrieve cloud sync setting status"
                for (chunk in msg.chunked(4064 - TAG.length)) {
                    Log.d(TAG, chunk)
                }
            }
        }
        return isEnabled
    }

    override suspend fun setCloudSyncEnabled(enabled: Boolean): Boolean {
        val setCloudSyncSettingResult =
            zzapq.zzb(connectionClient.setCloudSyncSetting(enabled))

        val exception = setCloudSyncSettingResult.exceptionOrNull()
        val succeeded = exception == null

        // On success this logs at INFO, for example "Set cloud sync enabled to true". On failure
        // it logs at WARN with the exception attached, and the method returns false instead of
        // throwing.
        if (Log.isLoggable(TAG, if (succeeded) Log.INFO else Log.WARN)) {
            val pattern = if (succeeded) "Set cloud sync enabled to %s" else "Failed to set cloud sync enabled: %s"
            val str = String.format(pattern, enabled)
            if (succeeded) {
                for (chunk in str.chunked(4064 - TAG.length)) {
                    Log.i(TAG, chunk)
                }
            } else {
                for (chunk in str.chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk, exception)
                }
            }
        }
        return succeeded
    }

    private suspend fun recordAuditEvent(optIn: Boolean) {
        val eventType = UserControlledLoggingDataType.CLOUD_SYNC
        // An opt-in is recorded as ADDED and an opt-out as REMOVED.
        val deviceAction = if (optIn) zzbv.ADDED else zzbv.REMOVED
        auditRecording.fetchSettings(eventType, deviceAction, null)
    }

    private suspend fun setOptInStatusTo(optIn: Boolean): Boolean {
        // The audit event is written only when the client call finished without an exception. A
        // failed call returns false and records nothing.
        val exception = zzapq.zzb(connectionClient.optInCloudSync(optIn)).exceptionOrNull()
        if (exception != null) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                val msg = "Failed to opt in to cloud sync."
                for (chunk in msg.chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk, exception)
                }
            }
            return false
        }
        recordAuditEvent(optIn)
        return true
    }
}
