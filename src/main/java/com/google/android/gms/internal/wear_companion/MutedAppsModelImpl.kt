/*
 * Keeps an in-memory set of muted and unmuted app keys in sync with the muted-apps setting and
 * with package install and removal broadcasts. start() launches a one-time fetch of the setting,
 * subscribes to later setting emissions and registers the package receiver; stop() cancels the
 * coroutine scope and undoes each registration. Both sets are read and written only under a shared
 * lock. Receiver work and isMuted wait on the initial fetch job before touching the sets, and mute
 * changes caused by package events are saved back through the setting manager.
 */
package com.google.android.gms.internal.wear_companion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PACKAGE_ADDED
import android.content.Intent.ACTION_PACKAGE_REMOVED
import android.content.Intent.EXTRA_REPLACING
import android.content.IntentFilter
import android.os.Process
import android.service.notification.StatusBarNotification
import android.util.Log
import app.companion.MutedAppsSetting
import app.companion.NotificationSettings
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.protogen.manager.SettingResult
import dump.DumpableNames
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import reactive.StateFlow
import reactive.Disposable

/** Keeps list of muted apps up-to-date based on package state changes and settings updates. */
internal class MutedAppsModelImpl(
  private val context: Context,
  private val settingManager: SettingManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : MutedAppsModel {

  /**
   * Setting results replace both sets wholesale, while package events change mutedApps in place.
   * They stay uninitialized until the first fetch assigns them.
   */
  private lateinit var mutedApps: MutableSet<AppKey>
  private lateinit var unmutedApps: MutableSet<AppKey>
  private lateinit var coroutineScope: CoroutineScope
  /**
   * Other work joins this job so the sets exist before it reads or changes them.
   */
  private lateinit var initialFetch: Job
  private var settingObservable: StateFlow<SettingResult<MutedAppsSetting>>? = null
  private var settingSubscription: Disposable? = null
  private val lock = Any()

  /** Receiver which listens for new installed/uninstalled packages */
  private val packageReceiver =
    object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        val tag = MutedAppsModelTag.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          val log = "Received package intent: $intent"
          // Long messages are split so that each chunk fits in one log entry together with the tag.
          log.chunked(4064 - tag.length).forEach { chunk -> Log.d(tag, chunk) }
        }
        // Package broadcasts carry a "package:" URI, and its scheme-specific part is the package
        // name. Intents without data are ignored.
        val packageName = intent.data?.schemeSpecificPart ?: return
        coroutineScope.launch {
          // Waiting here ensures mutedApps is assigned before add or remove runs on it.
          initialFetch.join()
          // An app update arrives as a removal and an addition with this extra set, so skipping it
          // leaves an updated app's mute state unchanged.
          if (intent.getBooleanExtra(EXTRA_REPLACING, false)) {
            return@launch
          }
          when (intent.action) {
            ACTION_PACKAGE_ADDED -> muteNewlyInstalledApp(packageName)
            ACTION_PACKAGE_REMOVED -> unmuteApp(packageName)
          }
        }
      }
    }

  /**
   * Guards the pairing of start() and stop(); it is not read or written under the lock.
   */
  private var started = false

  override fun dump(writer: PrintWriter?, args: Array<out String>?) {
    DumpHelper.dump(this, writer!!, args as Array<String?>?)
  }

  override fun getDumpableName() = DumpableNames.nameOf(this)

  override fun dumpState(writer: IndentingPrintWriter) {
    writer.print("Muted apps: ")
    if (!(::initialFetch.isInitialized)) {
      return writer.println("Not started")
    }
    // Blocks the dumping thread until the first fetch finishes.
    if (!initialFetch.isCompleted) {
      runBlocking { initialFetch.join() }
    }

    val mutedAppStrings =
      synchronized(lock) {
        // If stop() cancelled the fetch before it assigned the sets, they are still uninitialized
        // here.
        if (!(::mutedApps.isInitialized)) {
          return writer.println("Apps have not been fetched")
        }
        // The names are copied under the lock so that writing to the dump happens outside it.
        mutedApps.map { it.packageName }
      }
    writer.print("[")
    writer.indentLevel++
    try {
      // For names a and b this prints "[", then "a," and "b" on separate indented lines, then "]".
      mutedAppStrings.joinTo(writer, ",\n", "\n", "\n")
    } finally {
      writer.indentLevel--
    }
    writer.println("]")
  }

  override fun start() {
    if (started) {
      val tag = MutedAppsModelTag.tag
      if (Log.isLoggable(tag, Log.WARN)) {
        "Start called when already active.".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
      }
      return
    }
    started = true
    // With a SupervisorJob, a failing child coroutine does not cancel the scope or its other
    // children.
    coroutineScope = CoroutineScope(mainCoroutineDispatcher.get() + SupervisorJob())
    initialFetch =
      coroutineScope.launch {
        // An error or absent result leaves both sets empty rather than unassigned.
        val fetchResult = settingManager.fetch(NotificationSettings.SETTING_MUTED_APPS).await()
        synchronized(lock) {
          mutedApps =
            if (!fetchResult.isError && !fetchResult.isAbsent)
              MutedAppsSettings.mutedAppsFrom(fetchResult.value!!)
            else mutableSetOf()
          unmutedApps =
            if (!fetchResult.isError && !fetchResult.isAbsent)
              MutedAppsSettings.unmutedAppsFrom(fetchResult.value!!)
            else mutableSetOf()
        }
      }
    val observable = settingManager.observe(NotificationSettings.SETTING_MUTED_APPS)
    // Each valid emission replaces both sets. Error or absent emissions keep the current contents.
    settingSubscription = observable.subscribe { result ->
      if (!result.isError && !result.isAbsent) {
        synchronized(lock) {
          mutedApps =
            if (!result.isAbsent) MutedAppsSettings.mutedAppsFrom(result.value!!)
            else mutableSetOf()
          unmutedApps =
            if (!result.isAbsent) MutedAppsSettings.unmutedAppsFrom(result.value!!)
            else mutableSetOf()
        }
      }
    }
    settingObservable = observable
    val filter = IntentFilter()
    filter.addAction(ACTION_PACKAGE_ADDED)
    filter.addAction(ACTION_PACKAGE_REMOVED)
    filter.addDataScheme("package")
    context.registerReceiver(packageReceiver, filter)
  }

  override fun stop() {
    if (!started) {
      val tag = MutedAppsModelTag.tag
      if (Log.isLoggable(tag, Log.WARN)) {
        "Stop called when not active.".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
      }
      return
    }
    started = false
    // Cancelling the scope also cancels an unfinished initial fetch and any pending receiver
    // coroutines.
    coroutineScope.cancel()
    context.unregisterReceiver(packageReceiver)
    settingObservable?.let(settingManager::unobserve)
    settingSubscription?.dispose()
  }

  override fun isMuted(sbn: StatusBarNotification): Boolean {
    // Blocks the calling thread until the first fetch completes. This requires start() to have
    // run, because initialFetch is lateinit.
    runBlocking { initialFetch.join() }
    return synchronized(lock) {
      // When the sets were never loaded, for example because the fetch was cancelled, every
      // notification is reported as muted.
      if (!(::mutedApps.isInitialized)) {
        return true
      }
      val appType =
        if (sbn.user != Process.myUserHandle()) {
          AppType.PHONE_WORK_PROFILE
        } else {
          AppType.PHONE_PERSONAL
        }
      return mutedApps.contains(
        AppKey(
          packageName = sbn.packageName,
          type = appType,
        )
      )
    }
  }

  /** Adds a newly installed package to the muted apps list. */
  private suspend fun muteNewlyInstalledApp(packageName: String) {
    // A new app is muted only when this setting is present and explicitly false. Errors and absent
    // values leave the list unchanged.
    val fetchResult =
      settingManager.fetch(NotificationSettingsApi.SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS).await()

    if (!fetchResult.isError && !fetchResult.isAbsent) {
      if (!fetchResult.value!!) {
        val tag = MutedAppsModelTag.tag
        if (Log.isLoggable(tag, Log.DEBUG)) {
          "Muting newly installed app: $packageName".chunked(4064 - tag.length).forEach {
            Log.d(tag, it)
          }
        }
        // Newly installed apps are always recorded under the personal type.
        synchronized(lock) { mutedApps.add(AppKey(packageName, AppType.PHONE_PERSONAL)) }
        saveMutedApps()
      }
    }
  }

  /** Removes an application from the muted list. Used when a package is uninstalled. */
  private suspend fun unmuteApp(packageName: String) {
    // Only the personal key is removed. remove returns false when the key was absent, in which
    // case nothing is saved.
    val wasModified = synchronized(lock) { mutedApps.remove(AppKey(packageName, AppType.PHONE_PERSONAL)) }
    if (wasModified) {
      val tag = MutedAppsModelTag.tag
      if (Log.isLoggable(tag, Log.DEBUG)) {
        "Removing package from mute list: $packageName".chunked(4064 - tag.length).forEach {
          Log.d(tag, it)
        }
      }
      saveMutedApps()
    }
  }

  private suspend fun saveMutedApps() {
    // The proto is built from a snapshot taken under the lock, and saving happens outside it
    // because save suspends.
    val updatedSetting = synchronized(lock) { MutedAppsSettings.toProto(mutedApps, unmutedApps) }
    settingManager.save(NotificationSettings.SETTING_MUTED_APPS, updatedSetting).await()
  }
}
