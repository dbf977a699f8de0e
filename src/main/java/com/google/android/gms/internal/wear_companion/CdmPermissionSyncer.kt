/*
 * Runs a permission sync between this device and a wearable over a Wearable channel, with the
 * companion device manager carrying the data. Both callbacks launch runPermissionSync on the
 * background dispatcher, and a mutex makes those runs take turns. Each run opens a channel to the
 * node and hands its two streams to the manager as a transport. It then waits for the transfer,
 * detaches the transport, and always closes the channel. A channel callback detaches the transport
 * if the channel closes before a normal detach.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.ChannelClient
import cdm.CompanionDeviceManagerBridge
import app.style.CdmConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.Result2
import setup.SetupStatusModel

/** Handles Channel-based permission syncing between the companion and the wearable */
internal class CdmPermissionSyncer(
    private val channelClient: ChannelClient,
    private val cdmConfiguration: CdmConfiguration,
    private val setupState: SetupState,
    private val setupStatusModel: SetupStatusModel,
    private val backgroundDispatcher: CoroutineDispatcher
) : PermissionSyncCallback {

    /**
     * Held for the whole of runPermissionSync, so a second sync waits until the first has closed
     * its channel.
     */
    private val mutex = Mutex()
    /**
     * Does nothing when nextStep or its peerId is null, and then onSyncPermissionFinished is never
     * called; otherwise it is called once the sync returns, even after an early return or a logged
     * failure.
     */
    override fun onResult(deviceId: Int) {
        setupState.nextStep?.let {
            it.peerId?.let { nodeId ->
                CoroutineScope(backgroundDispatcher).launch {
                    runPermissionSync(nodeId, deviceId)
                    setupStatusModel.onSyncPermissionFinished(deviceId)
                }
            }
        }
    }

    /**
     * Like onResult, but reports nothing to setupStatusModel when done.
     */
    override fun onPermissionSynced(nodeId: String, associationId: Int) {
        CoroutineScope(backgroundDispatcher).launch { runPermissionSync(nodeId, associationId) }
    }

    /**
     * Turns a failed task or a null value into null after logging a warning; callers treat null as
     * a reason to stop.
     */
    private suspend fun <T> Task<T>.resolveTask(): T? {
        val result = zzapq.zzb(this)
        val error = result.exceptionOrNull()
        if (error != null) {
            // Messages are logged in chunks of at most 4064 characters including the tag
            CdmPermissionSyncerTag.getTag().let { tag ->
                if (Log.isLoggable(tag, Log.WARN)) {
                    // The chunk size leaves room for the tag, so a 20 character tag gives chunks
                    // of 4044; short messages like this one go out as a single chunk.
                    for (chunk in "Failed to resolve the task".chunked(4064 - tag.length)) {
                        Log.w(tag, chunk, error)
                    }
                }
            }
            return null
        }
        val value = result.getOrNull()
        if (value == null) {
            CdmPermissionSyncerTag.getTag().let { tag ->
                if (Log.isLoggable(tag, Log.WARN)) {
                    for (chunk in "Got null while resolving task".chunked(4064 - tag.length)) {
                        Log.w(tag, chunk)
                    }
                }
            }
        }
        return value
    }

    /**
     * Steps run in order: check the manager, open the channel, register the close callback, get
     * the streams, attach, transfer, detach; closing and unregistering happen in finally.
     */
    private suspend fun runPermissionSync(id: String, associationId: Int) =
        mutex.withLock {
            val cdm = cdmConfiguration.cdm
            // With no manager, nothing is opened, so there is nothing to clean up.
            if (cdm == null) {
                CdmPermissionSyncerTag.getTag().let { tag ->
                    if (Log.isLoggable(tag, Log.ERROR)) {
                        for (chunk in "CdmPermissionSyncApi is unavailable, can't proceed".chunked(4064 - tag.length)) {
                            Log.e(tag, chunk)
                        }
                    }
                }
                return@withLock
            }
            val channel =
                channelClient
                    .openChannel(id, "/cdm/channel/permission_sync")
                    .resolveTask()
            if (channel == null) {
                CdmPermissionSyncerTag.getTag().let { tag ->
                    if (Log.isLoggable(tag, Log.WARN)) {
                        for (chunk in "Failed to open the Channel via ChannelClient, aborting".chunked(4064 - tag.length)) {
                            Log.w(tag, chunk)
                        }
                    }
                }
                return@withLock
            }

            // Set once the transport has been detached after a finished transfer
            var isClosed = false
            val callback =
                object : ChannelClient.ChannelCallback() {
                    override fun onChannelClosed(
                        c: ChannelClient.Channel,
                        closeReason: Int,
                        appSpecificErrorCode: Int
                    ) {
                        // Ignores other channels, and skips the detach once the normal path below
                        // has already done it.
                        if (c == channel && !isClosed) {
                            cdm.detachSystemDataTransport(associationId)
                        }
                    }
                }
            // Registered before the streams are fetched, so a close during setup still reaches the
            // callback.
            zzapq.zzc(channelClient.registerChannelCallback(callback))
            try {
                val inputStream = channelClient.getInputStream(channel).resolveTask()
                // The output stream is only requested once the input stream was obtained.
                val outputStream = inputStream?.let { channelClient.getOutputStream(channel).resolveTask() }
                if (inputStream == null || outputStream == null) {
                    // Returning here still runs finally, so the channel is closed and the callback
                    // removed.
                    return@withLock
                }
                CdmPermissionSyncerTag.getTag().let { tag ->
                    if (Log.isLoggable(tag, Log.INFO)) {
                        for (chunk in "Starting CDM permission sync for $id / $associationId".chunked(4064 - tag.length)) {
                            Log.i(tag, chunk)
                        }
                    }
                }
                cdm.attachSystemDataTransport(associationId, inputStream, outputStream)
                // Suspends until the manager reports back; a null failure value means the transfer
                // succeeded.
                val error = transferData(cdm, associationId).failureValue()
                if (error == null) {
                    CdmPermissionSyncerTag.getTag().let { tag ->
                        if (Log.isLoggable(tag, Log.INFO)) {
                            for (chunk in "Successfully finished CDM permission sync".chunked(4064 - tag.length)) {
                                Log.i(tag, chunk)
                            }
                        }
                    }
                } else {
                    CdmPermissionSyncerTag.getTag().let { tag ->
                        if (Log.isLoggable(tag, Log.ERROR)) {
                            for (chunk in "Failed to start CDM permission sync".chunked(4064 - tag.length)) {
                                Log.e(tag, chunk, error)
                            }
                        }
                    }
                }
                cdm.detachSystemDataTransport(associationId)
                // Set only after the detach, so a close reported later does not detach a second
                // time.
                isClosed = true
            } catch (e: Exception) {
                // The exception is logged and not thrown again, so callers such as onResult carry
                // on as if the sync had ended.
                CdmPermissionSyncerTag.getTag().let { tag ->
                    if (Log.isLoggable(tag, Log.ERROR)) {
                        for (chunk in "Something went wrong while starting permission sync".chunked(4064 - tag.length)) {
                            Log.e(tag, chunk, e)
                        }
                    }
                }
            } finally {
                CdmPermissionSyncerTag.getTag().let { tag ->
                    if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                        for (chunk in "Closing the channel".chunked(4064 - tag.length)) {
                            Log.d(tag, chunk)
                        }
                    }
                }
                // Runs on every path after the channel opened, success, early return or exception
                // alike.
                zzapq.zzc(channelClient.close(channel))
                zzapq.zzb(channelClient.unregisterChannelCallback(callback))
            }
        }

    /**
     * Bridges the manager's callback into a suspend call, resuming with the Result2 it delivers.
     */
    private suspend fun transferData(cdm: CompanionDeviceManagerBridge, associationId: Int): Result2<Unit, Exception> =
        suspendCancellableCoroutine {
            cdm.startSystemDataTransfer(
                associationId,
                CompanionDeviceManagerBridge.ResultCallback(it::resume)
            )
        }
}
