/*
 * Syncs Wi-Fi credentials to a node through WifiClient. Each method first checks the installed GMS
 * version against a fixed threshold and returns FAILURE if it is too old. Otherwise it passes the
 * WifiClient task to zzapq.zzc, logs any exception in the outcome and maps success to SUCCESS and
 * everything else to FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.WifiClient
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class WifiSyncGmsControllerImpl(
  private val wifiClient: WifiClient,
  private val packageManager: PackageManager,
  private val featureFlags: SessionComponent,
) : WifiSyncGmsController {
  companion object {
    /**
     * The truncated tag is validated when the companion object is initialized.
     */
    private val TAG = "WifiSyncGmsController".truncateTag().also { TagValidator.validateTag(it) }
  }

  override suspend fun syncConnectedWifiCredential(nodeId: String): SuccessOrFailure {
    if (!packageManager.isGmsVersionAtLeast(231912000L)) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "Cannot sync wifi network - GMS version too old."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }
      return SuccessOrFailure.FAILURE
    }

    // The outcome is read through exceptionOrNull and isSuccess, and the exception is logged only
    // when ERROR logging is enabled.
    val result = zzapq.zzc(wifiClient.syncConnectedWifiCredential(nodeId))
    result.exceptionOrNull()?.let { error ->
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Wifi Syncing failed.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, error) }
      }
    }

    return if (result.isSuccess) {
      SuccessOrFailure.SUCCESS
    } else {
      SuccessOrFailure.FAILURE
    }
  }

  override suspend fun syncWifiCredential(nodeId: String, ssid: String): SuccessOrFailure {
    // This check and its FAILURE return are the same as in syncConnectedWifiCredential.
    if (!packageManager.isGmsVersionAtLeast(231912000L)) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "Cannot sync wifi network - GMS version too old."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }
      return SuccessOrFailure.FAILURE
    }

    // Syncs only the network named by ssid, and the outcome is handled the same way as above.
    val result = zzapq.zzc(wifiClient.syncWifiCredential(nodeId, ssid))
    result.exceptionOrNull()?.let { error ->
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Wifi Syncing failed.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, error) }
      }
    }

    return if (result.isSuccess) {
      SuccessOrFailure.SUCCESS
    } else {
      SuccessOrFailure.FAILURE
    }
  }
}
