/*
 * Extension properties that look up the package com.google.android.googlequicksearchbox and report
 * its version name, whether it is enabled at a minimum version code, and whether the setup state
 * lists the preloaded assistant feature. Both derived properties catch the not-found exception,
 * log it at error level in chunks, and fall back to an empty string or false.
 */
@file:JvmName("AgsaPackageInfo")

package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat

private val TAG = LogFlags.truncateTag("AssistantCondition").also(TagValidator::validateTag).also { TagValidator.validateTag(it) }

@Suppress("DEPRECATION")
val PackageManager.agsaPackageInfo: PackageInfo
  @Throws(PackageManager.NameNotFoundException::class)
  get() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      getPackageInfo(
        "com.google.android.googlequicksearchbox",
        PackageManager.PackageInfoFlags.of(0),
      )
    } else {
      getPackageInfo("com.google.android.googlequicksearchbox", 0)
    }

public val PackageManager.agsaVersionName: String
  get() =
    try {
      agsaPackageInfo.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (chunk in "agsa package not found".chunked(4064 - TAG.length)) {
          Log.e(TAG, chunk)
        }
      }
      ""
    }

val SetupState.hasPreloadedAssistant: Boolean
  get() = systemFeatures.contains(SystemFeature.PRELOADED_ASSISTANT)

val PackageManager.isAgsaEnabledAndSupported: Boolean
  get() {
    return try {
        val packageInfo = agsaPackageInfo
        // The version code must be at least 301195453, so for example 301195452 yields false even
        // when the app is enabled.
        packageInfo.applicationInfo!!.enabled &&
          PackageInfoCompat.getLongVersionCode(packageInfo) >= 301195453L
      } catch (e: PackageManager.NameNotFoundException) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          for (chunk in "agsa package not found".chunked(4064 - TAG.length)) {
            Log.e(TAG, chunk)
          }
        }
        false
      }
  }
