/*
 * Turns package-added and package-removed broadcasts into AppUpdate values on a state stream and
 * answers whether a package is installed. The broadcast receiver is registered in the onSubscribe
 * hook of appUpdatesFlow and unregistered in its onUnsubscribe hook. PackageChangeReceiver holds
 * this monitor and emits into appUpdatesFlow, whose stream is exposed through appUpdates.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import app.update.AppUpdate
import appupdates.AppUpdatesSource
import reactive.StateFlow

/** Provides [AppUpdate] events and allows querying for the presence of packages. */
internal class AppUpdatesMonitor(private val context: Context) :
  AppUpdatesSource {
  /**
   * The same receiver instance is passed to both registerReceiver and unregisterReceiver, which
   * lets the unregister call find and remove what was registered.
   */
  private val receiver: PackageChangeReceiver = PackageChangeReceiver(this)
  internal val appUpdatesFlow: BehaviorSubjectState<AppUpdate> = BehaviorSubjectState<AppUpdate>(
    onSubscribe = ::registerReceiver,
    onUnsubscribe = ::unregisterReceiver, initialValue = null)
  private val appUpdatesState = appUpdatesFlow.asStream()

  @SuppressLint("UnprotectedReceiver")
  private fun registerReceiver() {
    val tag = AppUpdatesTag.get()
    // On user builds the check is made at DEBUG, otherwise at INFO, but the message is always
    // written with Log.d.
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Listening to app updates".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    context.registerReceiver(receiver,
        IntentFilter().apply {
          addAction("android.intent.action.PACKAGE_ADDED")
          addAction("android.intent.action.PACKAGE_REMOVED")
          // Package broadcasts carry a package URI, so without this scheme the filter would not
          // match them.
          addDataScheme("package")
        })
  }

  private fun unregisterReceiver() {
    val tag = AppUpdatesTag.get()
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Stopping listening to app updates".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    context.unregisterReceiver(receiver)
  }

  /** Returns `true` if the app given by the package name [packageName] is installed.  */
  fun isAppInstalled(packageName: String): Boolean {
    return try {
      // The returned info is unused; only whether the lookup throws NameNotFoundException decides
      // the result.
      context.getPackageManager().getPackageInfo(packageName, 0)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
  }

  /** A stream of app updates.  */
  override val appUpdates: StateFlow<AppUpdate>
    get() = appUpdatesState as StateFlow<AppUpdate>
}
