/*
 * Compares the installed Google Play services version code against a minimum. Logging uses a tag
 * pair, with tags[0] as the log tag and tags[1] placed before each message. A missing package
 * gives false.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat

private val tags: Array<String> = TagValidator.makeTagPair(GmsLogPrefixes.prefix, "[GmsVersionCheck]")

/**
 * Returns true if the installed Google Play services package has at least [minVersionCode] as its version code.
 */
public fun PackageManager.isGmsVersionAtLeast(minVersionCode: Long): Boolean {
  try {
    // getLongVersionCode returns the full 64-bit version code, which is why the minimum is taken
    // as a Long.
    val gmsCoreVersion = PackageInfoCompat.getLongVersionCode(getPackageInfo("com.google.android.gms", 0))

    // The chunk size takes away the prefix, one space and the tag, so a 10-character tag and an
    // 18-character prefix leave 4035 characters.
    if (Log.isLoggable(tags[0], Log.VERBOSE)) {
      "Gms Version: $gmsCoreVersion".chunked(4064 - tags[1].length - 1 - tags[0].length).forEach {
        Log.v(tags[0], tags[1] + " " + it)
      }
    }

    if (gmsCoreVersion >= minVersionCode) {
      return true
    } else {
      return false
    }
  } catch (e: PackageManager.NameNotFoundException) {
    if (Log.isLoggable(tags[0], Log.WARN)) {
      "Could not find gms package.".chunked(4064 - tags[1].length - 1 - tags[0].length).forEach {
        Log.w(tags[0], tags[1] + " " + it, e)
      }
    }
  }

  // Reached only after NameNotFoundException was caught and logged.
  return false
}
