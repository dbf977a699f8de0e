package com.google.android.gms.internal.wear_companion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import app.style.MemoryOptimizationConfiguration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The apps of the phone (personal and work profile) and of the watch, as the notification
 * filtering model and the call bridge read them: the SDK's [InstalledAppProvider] over the work
 * profile's [LauncherAppSource], with the phone's package installs and removals.
 */
class AppsModelImpl
private constructor(private val context: Context, installedApps: InstalledAppProvider) :
  AppsModel by installedApps {
  constructor(
    context: Context,
    watchAppsModel: WatchAppsModel,
    mainDispatcher: MainDispatcherHolder,
    memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
  ) : this(
    context,
    checkNotNull(context.getSystemService(LauncherApps::class.java)).let { launcherApps ->
      InstalledAppProvider(
        context.packageManager,
        LauncherAppSource(launcherApps, context.packageManager, memoryOptimizationConfiguration, mainDispatcher),
        watchAppsModel,
        launcherApps,
        mainDispatcher,
        memoryOptimizationConfiguration,
      )
    },
  )

  /** The app behind [key], or null when it is not installed there. */
  internal fun toAppData(key: AppKey): AppData? = getApp(key)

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
