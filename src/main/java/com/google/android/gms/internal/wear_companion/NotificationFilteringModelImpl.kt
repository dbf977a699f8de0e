/*
 * Keeps an in-memory store of app states plus the set of muted app keys, and publishes it as flows
 * of mute states and per-filter app settings. The first subscriber starts `mutedAppsFlow`, which
 * builds the store under `mutex`, sends it, and then starts five listeners: phone installs, watch
 * installs, muted-apps setting changes, and recent phone and watch apps. Each listener changes
 * `session` under the same mutex and re-emits it on `updates`, which the flow relays to
 * subscribers. Mute and unmute calls go through `updateMutedApps`, which edits the muted set,
 * writes the setting back, and restores the set if the write fails. Because of replay 1, late
 * subscribers get the latest store, and the upstream work is cancelled once no subscriber remains.
 */
package com.google.android.gms.internal.wear_companion

import android.os.UserManager
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.android.libraries.wear.protogen.manager.SettingResult
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.mute.AppInfo
import app.mute.AppMuteStates
import app.mute.AppSettings
import observable.PendingValue
import reactive.StateFlow
import phoneapps.PhoneAppsApi
import app.settings.SettingManager
import app.companion.MutedAppsSetting
import app.companion.NotificationSettings

/** Tracks muted apps and exposes their notification mute states. */
class NotificationFilteringModelImpl(
  private val settingManager: SettingManager,
  private val mainCoroutineDispatcher: CoroutineDispatcher,
  private val ioCoroutineDispatcher: CoroutineDispatcher,
  private val appsModel: AppsModelImpl,
  private val userManager: UserManager,
  private val recentPhoneAppsModel: RecentAppsModel,
  private val recentWatchAppsModel: RecentAppsModel,
  private val watchAppsModel: WatchAppsModel,
  private val phoneAppsApi: PhoneAppsApi,
  private val consistentBlockingModel: NotificationBlockingModel,
) : NotificationFilteringModel {

  /**
   * Guards `session`, its muted set and `explicitlyUnmutedApps`; every handler and
   * `updateMutedApps` holds it, including while IO work in `applyAppMuteState` suspends.
   */
  private val mutex = Mutex()
  private val scope: CoroutineScope = CoroutineScope(mainCoroutineDispatcher)
  /**
   * Rebuilt from each read of the muted-apps setting, and written back with the muted set by
   * `updateMutedApps`.
   */
  private val explicitlyUnmutedApps = mutableSetOf<zzeee>()
  /**
   * Stays null until the shared flow first builds a store; `updateMutedApps` then falls back to a
   * fresh fetch instead.
   */
  private var session: MutableAppStateStore<*>? = null

  /**
   * Has no replay or buffer, so an emit with no collector is dropped and an emit with a collector
   * suspends until the collector takes it.
   */
  private val updates: MutableSharedFlow<MutableAppStateStore<*>> = MutableSharedFlow()

  private val mutedAppsFlow: SharedFlow<MutableAppStateStore<*>> =
    channelFlow {
        val appStateStore =
          mutex.withLock {
            // The consistent-blocking flag is read once here, so the store type only changes when
            // the shared flow restarts.
            collectMutedApps(consistentBlockingModel.zza().value).also { session = it }
          }
        send(appStateStore)
        // The relay starts before the listeners, so every store a handler emits reaches
        // subscribers after the initial one.
        launch { updates.collect { send(it) } }
        // Suspends until all listeners finish, which keeps the channel open for as long as there
        // are subscribers.
        observeAppChanges()
      }
      .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

  override fun getAppMuteStates() = appMuteStates

  /**
   * `mutedAppsFlow` is declared above, so it is already initialized when this property's
   * initializer runs.
   */
  private val appMuteStates: StateFlow<AppMuteStates> =
    zzbkz.zzc(
      mutedAppsFlow.map { it.toAppMuteStates() },
      SharingStarted.WhileSubscribed(),
      mainCoroutineDispatcher,
    )

  private suspend fun observeAppChanges() {
    coroutineScope {
      launch {
        appsModel.phoneAppUpdates().collect { phoneAppUpdate ->
          handleAppUpdate(phoneAppUpdate, AppType.PHONE_PERSONAL)
        }
      }
      launch {
        watchAppsModel.getUpdateFlow().collect { watchAppUpdate ->
          handleAppUpdate(watchAppUpdate, AppType.WATCH)
        }
      }
      launch {
        settingManager.subscribe(NotificationSettings.SETTING_MUTED_APPS).collect { mutedAppsResult ->
          handleMutedAppsResult(mutedAppsResult)
        }
      }
      launch {
        recentPhoneAppsModel.watchAppUpdates().collect { appStateChange ->
          handleAppStateChange(appStateChange)
        }
      }
      launch {
        recentWatchAppsModel.watchAppUpdates().collect { appStateChange ->
          handleAppStateChange(appStateChange)
        }
      }
    }
  }

  /**
   * The set is cleared first, so a null or empty setting leaves no stale keys behind.
   */
  private fun cacheExplicitlyUnmutedApps(mutedAppsSetting: MutedAppsSetting?) {
    val explicitlyUnmutedApps1 = mutedAppsSetting?.let { zzeei.zzc(it) }
    explicitlyUnmutedApps.clear()

    if (explicitlyUnmutedApps1 != null && !explicitlyUnmutedApps1.isEmpty()) {
      val tag = zzegh.zza()
      if (Log.isLoggable(tag, Log.DEBUG)) {
        // Long messages are split into chunks that fit into a single log line.
        "Explicitly unmuted apps: $explicitlyUnmutedApps1".chunked(4064 - tag.length).forEach {
          Log.d(tag, it)
        }
      }
      explicitlyUnmutedApps.addAll(explicitlyUnmutedApps1)
    }
  }

  /**
   * Returns early when `zzm` is true for the key; otherwise it loads app data on the IO
   * dispatcher, and a null result leaves the store unchanged.
   */
  private suspend fun applyAppMuteState(appStateStore: MutableAppStateStore<*>, key: zzeee) {
    if (appStateStore.zzm(key)) {
      return
    }
    withContext(ioCoroutineDispatcher) { appsModel.toAppData(key) }?.let { appData ->
      appStateStore.zzh(key, appData)
    }
  }

  /**
   * Returns null only when the read fails, and an empty set when the setting has no value, so
   * callers can tell a failure from "nothing muted". It also refreshes `explicitlyUnmutedApps` as
   * a side effect.
   */
  private suspend fun fetchMutedApps(): Set<zzeee>? {
    val tag = zzegh.zza()
    if (Log.isLoggable(tag, Log.INFO)) {
      "Fetching muted apps".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    val result = settingManager.getSetting(NotificationSettings.SETTING_MUTED_APPS).await()

    if (result.isError) {
      return null
    }

    val mutedAppsSetting = result.value as MutedAppsSetting?
    val mutedApps = mutedAppsSetting?.let { zzeei.zzb(it) } ?: emptySet()
    cacheExplicitlyUnmutedApps(result.value as MutedAppsSetting?)
    val completeTag = zzegh.zza()
    if (Log.isLoggable(completeTag, Log.DEBUG)) {
      "Muted apps fetch complete: $mutedApps".chunked(4064 - completeTag.length).forEach {
        Log.d(completeTag, it)
      }
    }
    return mutedApps
  }

  /**
   * A failed fetch is treated as an empty muted set, so the store still starts. Launchable apps
   * are loaded before the muted keys are applied.
   */
  private suspend fun collectMutedApps(consistentBlocking: Boolean): AbstractAppStateStore<*, *> {
    val appStateStore: AbstractAppStateStore<*, *> =
      if (consistentBlocking) {
        MuteDataAppStateStore(mainCoroutineDispatcher)
      } else {
        AppDataStore(mainCoroutineDispatcher)
      }
    val mutedAppKeys = fetchMutedApps() ?: emptySet<zzeee>()

    appStateStore.zzl(withContext(ioCoroutineDispatcher) { phoneAppsApi.getLaunchableApps() })

    mutedAppKeys.forEach { mutedAppKey ->
      applyAppMuteState(appStateStore, mutedAppKey)
      appStateStore.zzg().add(mutedAppKey)
    }

    return appStateStore
  }

  private suspend fun handleAppUpdate(update: AppUpdate, type: AppType) {
    mutex.withLock {
      val tag = zzegh.zza()
      // On user builds the threshold is DEBUG, on other builds INFO; the message itself is always
      // written at debug level.
      val loggable =
        if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)
      if (loggable) {
        "Received $type app update: $update".chunked(4064 - tag.length).forEach {
          Log.d(tag, it)
        }
      }
      val key = zzeee(update.packageName, type)
      // Install states other than installed and uninstalled change nothing, but the store is still
      // re-emitted.
      when (update.type) {
        AppInstallState.INSTALLED -> {
          session?.let { applyAppMuteState(it, key) }
        }
        AppInstallState.UNINSTALLED -> {
          print(session)
          session?.zzj(key)
        }
        else -> Unit
      }
      session?.let { updates.emit(it) }
    }
  }

  /**
   * An error result returns before the lock is taken, so the current muted set stays as it was.
   */
  private suspend fun handleMutedAppsResult(result: SettingResult<*>) {
    if (result.isError) {
      val tag = zzegh.zza()
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Error result received for muted apps subscription".chunked(4064 - tag.length).forEach {
          Log.e(tag, it)
        }
      }
      return
    }
    mutex.withLock {
      session?.zzg()?.clear()
      // An absent setting leaves the muted set empty after the clear above.
      if (!result.isAbsent) {
        val mutedAppsSetting = result.value!! as MutedAppsSetting

        session?.zzg()?.addAll(zzeei.zzb(mutedAppsSetting))
      }
      cacheExplicitlyUnmutedApps(result.value as MutedAppsSetting?)
      val tag = zzegh.zza()
      if (Log.isLoggable(tag, Log.DEBUG)) {
        "Muted apps onChanged: ${session?.zzg()}".chunked(4064 - tag.length).forEach {
          Log.d(tag, it)
        }
      }
      session?.let { updates.emit(it) }
    }
  }

  private suspend fun handleAppStateChange(change: AppStateChange) {
    mutex.withLock {
      when (change) {
        is InitialRecentApps -> {
          // App data for each recent app is loaded before the app is passed to `zzi`.
          change.zza().forEach { recentlyNotifiedApp ->
            session?.let { applyAppMuteState(it, recentlyNotifiedApp.zzc()) }
            session?.zzi(recentlyNotifiedApp)
          }
        }
        is UpdatedRecentApp -> {
          session?.let { applyAppMuteState(it, change.zza().zzc()) }
          session?.zzi(change.zza())
        }
        is RemovedRecentApp -> {
          session?.zzk(change.zza())
        }
      }
      session?.let { updates.emit(it) }
    }
  }

  /**
   * Returns SUCCESS without writing when nothing changed. For example, muting an app that is
   * already muted with consistent blocking off: `add` returns false, so nothing is written. With
   * consistent blocking on, unmuting that app adds it to `explicitlyUnmutedApps`, `add` returns
   * true, and the setting is written.
   */
  private suspend fun updateMutedApps(
    appKeys: Iterable<zzeee>,
    mute: Boolean,
  ): SuccessOrFailure =
    mutex.withLock {
      // Without a session, the work is done on a copy of the fetched set, so no published store
      // changes; a failed fetch gives FAILURE.
      val mutedApps =
        session?.zzg()
          ?: run { fetchMutedApps()?.toMutableSet() ?: return@withLock SuccessOrFailure.FAILURE }
      // This snapshot is what the muted set is restored to if the write fails.
      val oldApps = mutedApps.toList()
      var isUpdated = false

      appKeys.forEach { app ->
        val normalMuteStatesReflectReality =
          if (mute) {
            mutedApps.add(app)
          } else {
            mutedApps.remove(app)
          }

        val extraDataReflectsReality =
          if (consistentBlockingModel.zza().value) {
            if (mute) explicitlyUnmutedApps.remove(app) else explicitlyUnmutedApps.add(app)
          } else {
            false
          }
        if (normalMuteStatesReflectReality || extraDataReflectsReality) isUpdated = true
      }

      if (!isUpdated) return@withLock SuccessOrFailure.SUCCESS
      val updateSettings = zzeei.zza(mutedApps, explicitlyUnmutedApps)
      if (
        settingManager.setSetting(NotificationSettings.SETTING_MUTED_APPS, updateSettings).await().isSuccess
      ) {
        SuccessOrFailure.SUCCESS
      } else {
        mutedApps.clear()
        mutedApps.addAll(oldApps)
        SuccessOrFailure.FAILURE
      }
    }

  /**
   * Each call builds a new state flow, but all of them share the one upstream store flow.
   */
  fun getNotificationMuteStates(
    filter: NotificationFilteringModel.Filter
  ): StateFlow<List<AppSettings>> =
    zzbkz.zzc(
      mutedAppsFlow.map { appStateStore -> appStateStore.getAppSettings(filter) },
      SharingStarted.WhileSubscribed(),
      mainCoroutineDispatcher,
    )

  /**
   * A personal profile plus a work profile gives a size of 2, so the result is true.
   */
  fun isWorkProfileInstalled() = userManager.getUserProfiles().size > 1

  /**
   * The update runs on `scope`, the main dispatcher, and its outcome is turned into a Boolean
   * wrapped in a pending value.
   */
  override fun muteAppNotifications(app: AppInfo): PendingValue<Boolean> =
    zzbkz.zza(
      scope.async { updateMutedApps(listOf(app.key), true).isSuccess },
      EmptyCoroutineContext,
    )

  /**
   * The keys of all given settings are flattened into one batch, so the whole batch produces at
   * most one setting write.
   */
  fun setNotificationMuteStates(
    states: Iterable<AppSettings>,
    mute: Boolean,
  ): PendingValue<SuccessOrFailure> =
    zzbkz.zza(
      scope.async { updateMutedApps(states.flatMap { it.keys }, mute) },
      EmptyCoroutineContext,
    )

  override fun unmuteAppNotifications(app: AppInfo): PendingValue<Boolean> =
    zzbkz.zza(
      scope.async { updateMutedApps(listOf(app.key), false).isSuccess },
      EmptyCoroutineContext,
    )

  companion object {
    private val MUTED_APPS_STALENESS_THRESHOLD = TimeUnit.DAYS.toMillis(30L)
  }
}
