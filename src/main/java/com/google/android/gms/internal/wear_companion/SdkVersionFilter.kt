/*
 * Predicate accepting versions whose Wear Android SDK version is below 34: 33 passes, 34 fails.
 */
package com.google.android.gms.internal.wear_companion

import wear.version.VersionInfo

internal object SdkVersionFilter : (VersionInfo) -> Boolean {

  override fun invoke(version: VersionInfo): Boolean = version.wearAndroidSdkVersion < 34
}
