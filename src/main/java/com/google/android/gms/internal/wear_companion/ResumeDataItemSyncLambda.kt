/*
 * Turns data item sync back on in the connection configuration whose address matches the current
 * device, trying at most three times. Each pass reads all configs and returns early if no config
 * matches or if sync is already enabled. Otherwise it writes a copy with sync enabled. A failed
 * read or write is logged and then followed by a retryDelayMillis pause, including after the last
 * attempt.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

import kotlinx.coroutines.delay

internal suspend fun ResumeDataItemSyncController.resumeDataItemSyncIfNeeded() {
  val maxAttempts = 3
  // Each failed attempt is followed by a delay before the next one.
  for (i in 0..<maxAttempts) {
    val result = connectionManager.getConfigs()
    // The returns inside this lambda are non-local, so they exit the whole function, not just the
    // lambda.
    result.onSuccess { configs ->
      val device = deviceSource.getDevice()!!
      // If several configs share the address, the first one in array order is used.
      val config = configs.find { it.address == device.address }
      if (config == null) {
        logger().w { "config not found when resuming data item sync" }
        return
      }
      if (config.isDataItemSyncEnabled) {
        logger().d { "not resuming data item sync because already enabled" }
        return
      }
      val newConfig =
        ConnectionConfiguration.builder(config).setDataItemSyncEnabled(true).build()
      connectionManager.updateConfig(newConfig!!).onSuccess {
        logger().i { "resumed data item sync successfully, attempt: $i" }
        return
      }.onFailure {
        logger().e(it) { "failed to update configs, attempt: $i" }
      }
    }.onFailure {
      logger().e(it) { "failed to get configs, attempt: $i" }
    }
    // Reached only after a failed read or update, because every other path returns above.
    delay(retryDelayMillis())
  }
}
