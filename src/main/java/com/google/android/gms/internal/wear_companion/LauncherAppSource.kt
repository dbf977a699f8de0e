/*
 * Supplies app entries for launcher activities in another user profile, marking each as a phone
 * work-profile app. Both lookups pick that profile the same way and build entries through
 * buildAppEntry. buildAppEntry reads the label right away but wraps icon loading in a lambda. That
 * lambda is always handed to a RecyclableDrawableProvider, and it also runs immediately only when
 * notification icon optimization is off.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserHandle
import android.util.Log
import app.mute.AppInfo
import app.style.MemoryOptimizationConfiguration
import com.google.android.libraries.wear.companion.settings.notifications.AppType

// Lists launcher apps of the first profile that is not the current user's own.
internal class LauncherAppSource(
    private val launcherApps: LauncherApps,
    private val packageManager: PackageManager,
    private val memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
    private val mainCoroutineDispatcher: MainDispatcherHolder
) : InstalledAppsSource {
    /**
     * Returns null when there is no other profile or the package has no launcher activity in it;
     * only the first activity found is used.
     */
    override fun getAppEntry(packageName: String): AppData? {
        val workProfile = launcherApps.profiles.find { it != Process.myUserHandle() }
        val appInfo =
            workProfile?.let { launcherApps.getActivityList(packageName, it).firstOrNull() }
        return if (workProfile != null && appInfo != null) buildAppEntry(appInfo, workProfile) else null
    }

    override fun getAllApps(): List<AppData> {
        val workProfile = launcherApps.profiles.find { it != Process.myUserHandle() }
        return workProfile?.let { profile ->
            launcherApps.getActivityList(null, profile).distinctBy { it.applicationInfo.packageName }
                .map { buildAppEntry(it, profile) }
        }
            ?: emptyList()
    }

    private fun buildAppEntry(appInfo: LauncherActivityInfo, workProfile: UserHandle): AppData {
        val name = packageManager.getApplicationLabel(appInfo.applicationInfo).toString()
        // Any exception while loading or badging the icon is logged and turned into a null icon,
        // so one bad icon never fails the whole entry.
        val iconProvider: () -> Drawable? = {
            try {
                packageManager.getUserBadgedIcon(
                    packageManager.getApplicationIcon(appInfo.applicationInfo),
                    workProfile
                )
            } catch (e: Exception) {
                val tag = RecentAppsLogTag.tag
                if (Log.isLoggable(tag, Log.ERROR)) {
                    // The message is split so each logged line stays within logcat's length limit.
                    "Failed to retrieve badged icon".chunked(4064 - tag.length).forEach {
                        Log.e(tag, it, e)
                    }
                }
                null
            }
        }
        return AppData(
            app = AppInfo(
                name = name,
                packageName = appInfo.applicationInfo.packageName,
                icon = if (memoryOptimizationConfiguration.optimizeNotificationAppIcons) null else iconProvider(),
                type = AppType.PHONE_WORK_PROFILE,
                optimizedIcon = RecyclableDrawableProvider(
                    bitmapProvider = { iconProvider() },
                    mainCoroutineDispatcher = mainCoroutineDispatcher
                )
            ),
            firstInstallTime = appInfo.firstInstallTime
        )
    }
}
