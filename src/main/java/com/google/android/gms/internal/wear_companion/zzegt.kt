package com.google.android.gms.internal.wear_companion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserHandle
import app.mute.App
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The apps of the phone (personal and work profile) and of the watch, as the notification
 * filtering model and the call bridge read them.
 */
class zzegt(private val context: Context, private val watchAppsModel: WatchAppsModel) : AppsModel {
  private val packageManager: PackageManager = context.packageManager
  private val launcherApps: LauncherApps? = context.getSystemService(LauncherApps::class.java)

  override fun getAppLabel(packageName: String, userHandle: UserHandle?): String? =
    applicationInfo(packageName, userHandle)?.let { packageManager.getApplicationLabel(it).toString() }

  /** The app's icon, with the profile's badge when a user is given. */
  override fun getAppIcon(packageName: String, userHandle: UserHandle?): Drawable? =
    applicationInfo(packageName, userHandle)?.let { info ->
      val icon = packageManager.getApplicationIcon(info)
      if (userHandle == null) icon else packageManager.getUserBadgedIcon(icon, userHandle)
    }

  private fun applicationInfo(packageName: String, userHandle: UserHandle?) =
    try {
      if (userHandle == null) packageManager.getApplicationInfo(packageName, 0)
      else launcherApps?.getApplicationInfo(packageName, 0, userHandle)
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }

  /** The app behind [key], or null when it is not installed there. */
  internal fun toAppData(key: AppKey): AppData? =
    when (key.type) {
      AppType.PHONE_PERSONAL ->
        getAppLabel(key.packageName, null)?.let { label ->
          AppData(
            App(label, key.packageName, getAppIcon(key.packageName, null), AppType.PHONE_PERSONAL),
            installTime(key.packageName),
          )
        }
      AppType.PHONE_WORK_PROFILE -> {
        // The work profile is the first profile that is not the current user's own.
        val profile = launcherApps?.profiles?.find { it != Process.myUserHandle() }
        profile?.let { launcherApps?.getActivityList(key.packageName, it)?.firstOrNull() }?.let {
          AppData(
            App(
              packageManager.getApplicationLabel(it.applicationInfo).toString(),
              key.packageName,
              getAppIcon(key.packageName, profile),
              AppType.PHONE_WORK_PROFILE,
            ),
            it.firstInstallTime,
          )
        }
      }
      AppType.WATCH -> watchAppsModel.getAppInfo(key.packageName)?.let { AppData(it, null) }
    }

  private fun installTime(packageName: String): Long? =
    try {
      packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }

  /**
   * The phone's package installs and removals while collected. An update of a package (a removal
   * and an addition, both replacing) is no change.
   */
  fun phoneAppUpdates(): Flow<AppUpdate> = callbackFlow {
    val receiver =
      object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
          val packageName = intent.data?.schemeSpecificPart ?: return
          if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
          val state =
            when (intent.action) {
              Intent.ACTION_PACKAGE_ADDED -> AppInstallState.INSTALLED
              Intent.ACTION_PACKAGE_REMOVED -> AppInstallState.UNINSTALLED
              else -> return
            }
          trySend(AppUpdate(packageName, state))
        }
      }
    val filter =
      IntentFilter().apply {
        addAction(Intent.ACTION_PACKAGE_ADDED)
        addAction(Intent.ACTION_PACKAGE_REMOVED)
        addDataScheme("package")
      }
    context.registerReceiver(receiver, filter)
    awaitClose { context.unregisterReceiver(receiver) }
  }
}
