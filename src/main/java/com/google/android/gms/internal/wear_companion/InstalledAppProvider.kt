/*
 * Resolves phone, work-profile and watch apps into AppData, reading labels, icons and first
 * install times for phone apps from PackageManager or, when a user profile is given, from
 * LauncherApps. getApp dispatches on the app type, and getLaunchableApps merges launcher
 * activities, work apps and watch apps into one list. The lookups shown here catch a missing
 * package or a security error, logging where noted, and turn it into null instead of throwing.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.UserHandle
import android.util.Log
import app.mute.AppInfo
import app.style.MemoryOptimizationConfiguration
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.runBlocking

/**
 * Installed app provider
 */
public class InstalledAppProvider(
    private val packageManager: PackageManager,
    private val workAppsModel: InstalledAppsSource,
    private val watchAppsModel: WatchAppsModel,
    private val launcherApps: LauncherApps,
    private val mainCoroutineDispatcher: MainDispatcher,
    private val memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
) : AppsModel {

    /**
     * Returns the first install time in milliseconds since the epoch, or null when the package is
     * not installed for the current user.
     */
    fun getInstallTime(packageName: String): Long? = try {
        packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        // Long messages are split so each line fits into a single log entry.
        if (Log.isLoggable(TAG, Log.ERROR)) {
            "PackageInfo not found for package: $packageName"
                .chunked(4064 - TAG.length)
                .forEach { Log.e(TAG, it) }
        }
        null
    }

    /**
     * With a user handle the info comes from LauncherApps for that profile; without one,
     * PackageManager for the calling user is used and a missing package yields null without
     * logging.
     */
    override fun getAppLabel(
        packageName: String,
        userHandle: UserHandle?,
    ): String? = if (userHandle != null) {
        try {
            var applicationInfo: ApplicationInfo? = null
            try {
                // A SecurityException here is logged and leaves applicationInfo null, so the label
                // becomes null too.
                applicationInfo = launcherApps.getApplicationInfo(packageName, 0, userHandle)
            } catch (ex: SecurityException) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "Failed to retrieve application info"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, ex) }
                }
            }
            // The outer catch handles NameNotFoundException from either lookup in this branch.
            applicationInfo?.let { packageManager.getApplicationLabel(it).toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Couldn't find app name for $packageName"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it) }
            }
            null
        }
    } else {
        try {
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, 0),
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Follows the same lookup order as getAppLabel; with a user handle the icon is badged for that
     * profile, so a work-profile app can carry the profile badge.
     */
    override fun getAppIcon(
        packageName: String,
        userHandle: UserHandle?,
    ): Drawable? = if (userHandle != null) {
        try {
            var applicationInfo: ApplicationInfo? = null
            try {
                applicationInfo = launcherApps.getApplicationInfo(packageName, 0, userHandle)
            } catch (ex: SecurityException) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    "Failed to retrieve application info"
                        .chunked(4064 - TAG.length)
                        .forEach { Log.e(TAG, it, ex) }
                }
            }
            applicationInfo?.let {
                try {
                    packageManager.getUserBadgedIcon(
                        packageManager.getApplicationIcon(it),
                        userHandle,
                    )
                } catch (ex: SecurityException) {
                    if (Log.isLoggable(TAG, Log.ERROR)) {
                        "Failed to retrieve badged icon"
                            .chunked(4064 - TAG.length)
                            .forEach { Log.e(TAG, it, ex) }
                    }
                    // A SecurityException from badging gives a null icon and is not rethrown.
                    null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                "Couldn't fetch app icon for $packageName"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.e(TAG, it) }
            }
            null
        }
    } else {
        try {
            // Looking up the icon by name throws NameNotFoundException for an unknown package,
            // which maps to null.
            packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Each branch returns null when its source does not know the package.
     */
    override fun getApp(appKey: AppKey): AppData? = when (appKey.type) {
        AppType.PHONE_WORK_PROFILE -> workAppsModel.getAppEntry(appKey.packageName)

        AppType.PHONE_PERSONAL -> {
            val packageName = appKey.packageName
            // A null label means the package was not found, so no AppData is built for it.
            val appLabel = getAppLabel(packageName, null)
            appLabel?.let { name ->
                val appIconRef = DrawableLambda(this, packageName)
                // When optimizeNotificationAppIcons is set, AppInfo holds no icon, and
                // RecyclableDrawableProvider can still produce one later by invoking appIconRef
                // with mainCoroutineDispatcher.
                AppData(
                    AppInfo(
                        name,
                        packageName,
                        if (!memoryOptimizationConfiguration.optimizeNotificationAppIcons) appIconRef() else null,
                        AppType.PHONE_PERSONAL,
                        RecyclableDrawableProvider(
                            { appIconRef() },
                            mainCoroutineDispatcher,
                        ),
                    ),
                    getInstallTime(packageName),
                )
            }
        }

        // Watch apps carry no install time.
        AppType.WATCH -> {
            watchAppsModel.getAppInfo(appKey.packageName)?.let { AppData(it, null) }
        }
    }

    override fun getLaunchableApps(): List<AppData> {
        val mainIntent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        // A HashSet keeps only one of any entries that AppData equality treats as equal; several
        // launcher activities in one package can produce such duplicates.
        val phoneApps = HashSet<AppData>()

        packageManager.queryIntentActivities(mainIntent, 0).forEach {
            val info = it.activityInfo.applicationInfo
            // A missing label falls back to the package name, so every launcher activity still
            // yields an entry.
            val label = getAppLabel(info.packageName, null)
            val installTime = getInstallTime(info.packageName)
            val appIconRef = AppIconDrawableLambda(this, info)
            phoneApps.add(
                AppData(
                    AppInfo(
                        label ?: info.packageName,
                        info.packageName,
                        if (!memoryOptimizationConfiguration.optimizeNotificationAppIcons) {
                            appIconRef()
                        } else {
                            null
                        },
                        AppType.PHONE_PERSONAL,
                        RecyclableDrawableProvider(
                            { appIconRef() },
                            mainCoroutineDispatcher,
                        ),
                    ),
                    installTime,
                ),
            )
        }

        val watchApps = ArrayList<AppInfo>()
        // The cast requires watchAppsModel to be a WatchAppsModelImpl; any other implementation
        // throws ClassCastException here.
        val watchAppsModelImpl = watchAppsModel as WatchAppsModelImpl
        // runBlocking blocks the calling thread until the suspending launchableApps call returns.
        runBlocking {
            watchApps.addAll(watchAppsModelImpl.launchableApps())
        }
        val watchAppData = watchApps.map { AppData(it, null) }

        // Result order: personal phone apps in HashSet iteration order, then all work apps, then
        // watch apps.
        return phoneApps.toMutableList().apply {
            addAll(workAppsModel.getAllApps())
            addAll(watchAppData)
        }
    }

}

/**
 * Truncated and validated once, when the file is loaded; with a 10-character tag, each log piece
 * is 4054 characters.
 */
private val TAG = "InstalledAppProvider".truncateTag().also { TagValidator.validateTag(it) }
