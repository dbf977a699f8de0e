/*
 * Screens incoming media updates by their source package. Null package info, an empty package name
 * or a non-system package make handleUpdate return at once. Any other package is only logged as
 * throttled.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class MediaUpdateRateLimiter(
  val tokenBucket: Stopwatch,
  private val eventLogger: EventLoggerFactory,
) {
  fun handleUpdate(packageInfo: PackageInfo?) {
    if (packageInfo == null) return

    val sourcePackageName = packageInfo.packageName
    if (sourcePackageName.isEmpty() || !packageInfo.isSystem) return

    if (Log.isLoggable(TAG, Log.INFO)) {
      "Throttling media update from $sourcePackageName".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }

  }

  companion object {
    private val TAG = "MediaUpdateRateLimiter".truncateTag().also { validateTag(it) }
  }
}
