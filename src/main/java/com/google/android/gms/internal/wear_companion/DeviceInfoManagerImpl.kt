package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * Manager for fetching device information, such as the Android ID, from a peer node.
 */
internal class DeviceInfoManagerImpl(private val messageClientSender: MessageSender) : NodeLookup {
  companion object {
    private val TAG = "DeviceInfoManager".truncateTag().also { TagValidator.validateTag(it) }
  }

  /**
   * Returns 0 both when no response bytes arrive and when the peer reports that no Android ID
   * exists. Callers see both cases as 0.
   */
  override suspend fun getAndroidId(nodeId: String): Long {
    return messageClientSender.sendMessageSuspend(nodeId, "/device_info/android_id", ByteArray(0))
      ?.let { bytes ->
        val response = GetAndroidIdResponse.parseFrom(bytes)
        when (response.status) {
          AndroidIdStatus.STATUS_NOT_EXIST -> {
            if (Log.isLoggable(TAG, Log.ERROR)) {
              // Long messages are split so each line fits the logcat size limit.
              "Android Id does not exist.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
            }
            0L
          }
          AndroidIdStatus.STATUS_OK -> {
            if (Log.isLoggable(TAG, Log.INFO)) {
              "got Android ID: ${response.androidId}".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
            }
            response.androidId
          }
        }
      }
      ?: 0L
  }
}
