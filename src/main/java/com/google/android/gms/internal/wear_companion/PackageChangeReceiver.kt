package com.google.android.gms.internal.wear_companion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.update.AppUpdate
import com.google.android.libraries.wear.companion.phoneapps.PhoneAppState

/** Internal receiver to listen for package changes and send them to the monitor. */
internal class PackageChangeReceiver internal constructor(private val appUpdates: AppUpdatesMonitor) :
  BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val tag = AppUpdatesTag.get()
    // The check uses DEBUG on user builds and INFO otherwise, but the line is always written with
    // Log.d.
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Received package intent: $intent".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    // The package name is the scheme-specific part of the "package:" URI; intents without data are
    // dropped.
    val packageName = intent.data?.schemeSpecificPart ?: return
    if (intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
      // Broadcasts sent while an app is being replaced (updated) are ignored.
      return
    }
    val updateEvent =
      when (intent.action) {
        "android.intent.action.PACKAGE_ADDED" -> PhoneAppState.INSTALLED
        "android.intent.action.PACKAGE_REMOVED" -> PhoneAppState.UNINSTALLED
        else -> return
      }
    appUpdates.appUpdatesFlow.tryEmit(AppUpdate(packageName, updateEvent))
  }

}
