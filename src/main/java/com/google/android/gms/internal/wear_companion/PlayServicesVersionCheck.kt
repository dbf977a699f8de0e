package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * Play services version check: whether the installed Google Play services package has at least
 * the given version code (false when it is not installed).
 */
object PlayServicesVersionCheck {
    private const val GMS_PACKAGE = "com.google.android.gms"

    @JvmStatic
    fun isAtLeast(packageManager: PackageManager, minVersionCode: Long): Boolean =
        try {
            PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(GMS_PACKAGE, 0)) >= minVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
