/*
 * Waits until data items have synced with one companion node through the Wearable
 * ConnectionClient, returning a Result2 that holds Unit on success or a zzbzd error code on
 * failure. Up to three attempts run in turn. Each failure is logged, mapped to a code and followed
 * by a pause that doubles, while status 4004 ends the call at once. Backoff and the last error are
 * local to each call, so concurrent calls share only the client.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.WearableStatusCodes
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Utility class for awaiting data sync completion for a connected node using the
 * [ConnectionClient] API. Retries awaiting up to 3 times unless the target node is invalid.
 */
internal class DataSyncCompletionManager(private val connectionClient: ConnectionClient) {
  companion object {
    /**
     * The tag is truncated before it is validated, and every log message below is chunked to 4064
     * minus the tag length.
     */
    private val TAG = "DataSyncCompManager".truncateTag().also { TagValidator.validateTag(it) }

    /**
     * Pause after the first failed attempt; it doubles after each failure, giving 5, 10 and 20
     * seconds.
     */
    private val INITIAL_BACKOFF: Duration = 5.seconds
  }

  suspend fun awaitDataSyncCompletion(companionNodeId: String): result.Result2<Unit, zzbzd> {
    var backoff = INITIAL_BACKOFF
    // Overwritten on every failed attempt, so after three failures only the last attempt's code is
    // reported.
    var lastErrorCode: zzbzd = zzbzd.UNKNOWN
    repeat(3) {
      // Only whether exceptionOrNull is null matters here: null means the sync completed, and the
      // call returns at once.
      val exception = zzapq.zzc(connectionClient.awaitDataSyncCompletion(companionNodeId)).exceptionOrNull()
      if (exception == null) {
        if (if (isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
          // Long messages are split so each line fits the logcat size limit.
          "All DataItems synced successfully.".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
        }
        return result.Result2.success(Unit)
      }
      if (exception is ApiException) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "Awaiting DataItems sync failed with status: ${exception.status}"
            .chunked(4064 - TAG.length)
            .forEach { Log.e(TAG, it) }
        }
        // Timeout, not-connected and any other status codes are recorded and retried.
        when (exception.statusCode) {
          CommonStatusCodes.TIMEOUT -> {
            lastErrorCode = zzbzd.TIMEOUT
            if (Log.isLoggable(TAG, Log.WARN)) {
              "Awaiting DataItems sync timed out.".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
            }
          }
          WearableStatusCodes.TARGET_NODE_NOT_CONNECTED -> {
            lastErrorCode = zzbzd.TARGET_NODE_NOT_CONNECTED
            if (Log.isLoggable(TAG, Log.WARN)) {
              "Awaiting DataItems sync failed, target node $companionNodeId is not connected"
                .chunked(4064 - TAG.length)
                .forEach { Log.w(TAG, it) }
            }
          }
          // Invalid target node: retrying cannot help.
          4004 -> {
            if (Log.isLoggable(TAG, Log.WARN)) {
              "Awaiting DataItems sync failed, target node $companionNodeId is not valid"
                .chunked(4064 - TAG.length)
                .forEach { Log.w(TAG, it) }
            }
            // This is the only failure that skips the remaining attempts and the backoff.
            return result.Result2.failure(zzbzd.INVALID_TARGET_NODE)
          }
          else -> {
            lastErrorCode = zzbzd.UNKNOWN
            if (Log.isLoggable(TAG, Log.WARN)) {
              "Awaiting DataItems sync failed with StatusCode: ${exception.statusCode}"
                .chunked(4064 - TAG.length)
                .forEach { Log.w(TAG, it) }
            }
          }
        }
      } else {
        // Failures that are not an ApiException carry no status code, so they map to UNKNOWN.
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Unexpected error occurred while waiting for DataItems to sync: $exception"
            .chunked(4064 - TAG.length)
            .forEach { Log.w(TAG, it) }
        }
        lastErrorCode = zzbzd.UNKNOWN
      }
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Will retry awaiting after $backoff".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
      }
      // delay is cancellable, so cancelling the caller's coroutine ends the wait with a
      // CancellationException.
      delay(backoff)
      backoff *= 2
    }

    if (Log.isLoggable(TAG, Log.ERROR)) {
      "Waiting for DataItems sync failed, tried 3 times, error: $lastErrorCode"
        .chunked(4064 - TAG.length)
        .forEach { Log.e(TAG, it) }
    }
    return result.Result2.failure(lastErrorCode)
  }
}
