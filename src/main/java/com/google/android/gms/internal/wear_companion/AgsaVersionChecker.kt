/*
 * Decides whether the installed assistant package's version name reaches 14.28 by comparing its
 * dot-separated components numerically. It logs the found and required versions at verbose level
 * and returns false when the package is absent.
 */
@file:JvmName("AgsaVersionChecker")

package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log

private val TAG = LogFlags.truncateTag("[AgsaVersionCheck]").also(TagValidator::validateTag).also { TagValidator.validateTag(it) }

// The version compared against is fixed at 14.28; the argument is not consulted.
fun PackageManager.isAgsaVersionSufficient(requiredVersion: String): Boolean {
  if ("14.28".isBlank()) return false
  try {
    val agsaVersionName = agsaPackageInfo.versionName
    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      for (chunk in "Agsa Version: $agsaVersionName, required: 14.28".chunked(4064 - TAG.length)) {
        Log.v(TAG, chunk)
      }
    }
    // The version counts as sufficient unless 14.28 is strictly greater: an installed 14.30.5
    // compares 28 with 30 and passes, while 14.9 compares 28 with 9 and fails.
    return !isFirstVersionGreater("14.28", agsaVersionName!!)
  } catch (e: PackageManager.NameNotFoundException) {
    if (Log.isLoggable(TAG, Log.WARN)) {
      for (chunk in "Could not find agsa package.".chunked(4064 - TAG.length)) {
        Log.w(TAG, chunk, e)
      }
    }
  }
  return false
}

/**
 * Components are paired only up to the shorter name and non-numeric parts count as 0, so 14.28
 * against 14.28.1 has no differing pair and returns false; only the first differing pair decides
 * the result.
 */
private fun isFirstVersionGreater(firstVersionName: String, secondVersionName: String): Boolean {
  val zipWithNext: List<Pair<Int, Int>> =
    firstVersionName
      .split(".")
      .zip(secondVersionName.split("."))
      .map { (firstPart, secondPart) ->
        Pair(firstPart.toIntOrNull() ?: 0, secondPart.toIntOrNull() ?: 0)
      }
  val diff = mutableListOf<Pair<Int, Int>>()
  var differenceBeginning = false
  for (entry in zipWithNext) {
    if (differenceBeginning) {
      diff.add(entry)
    } else if (entry.first != entry.second) {
      differenceBeginning = true
      diff.add(entry)
    }
  }
  val differentComponent = diff.firstOrNull { true }
  if (differentComponent == null) {
    return false
  } else {
    return differentComponent.first > differentComponent.second
  }
}
