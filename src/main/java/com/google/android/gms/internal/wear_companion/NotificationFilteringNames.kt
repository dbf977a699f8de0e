package com.google.android.gms.internal.wear_companion

import app.companion.MutedAppsSetting
import app.mute.App
import app.mute.AppMuteState
import app.mute.AppMuteStates
import app.mute.AppSettings
import app.mute.MultiTypeAppSettings
import app.mute.SingleTypeAppSettings
import app.settings.SettingManager
import app.settings.toSelfUnsubscribeFlow
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.android.libraries.wear.protogen.SharedSetting
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

// The names that the notification filtering model (NotificationFilteringModelImpl) and its helpers use for the classes
// of the tree.
internal typealias zzeee = AppKey
internal typealias NotificationCountHistory = DailyCountShifter

internal fun NotificationBlockingModel.zza() = state

internal val SuccessOrFailure.isSuccess: Boolean
  get() = isSuccess()

internal fun RecentAppsModel.watchAppUpdates() = updates

internal fun InitialRecentApps.zza() = recentlyNotifiedApps

internal fun UpdatedRecentApp.zza() = recentlyNotifiedApp

internal fun RemovedRecentApp.zza() = appKey

internal fun RecentlyNotifiedApp.zzc() = appKey

/** The muted keys of the store. */
internal fun MutableAppStateStore<*>.zzg() = explicitlyUnmutedApps

internal fun MutableAppStateStore<*>.zzh(appKey: AppKey, appData: AppData) = putAppData(appKey, appData)

internal fun MutableAppStateStore<*>.zzi(stat: RecentlyNotifiedApp) = recordNotification(stat)

internal fun MutableAppStateStore<*>.zzj(appKey: AppKey) = removeAppData(appKey)

internal fun MutableAppStateStore<*>.zzk(appKey: AppKey) = removeNotification(appKey)

internal fun MutableAppStateStore<*>.zzm(appKey: AppKey) = isKnown(appKey)

/** Replaces the store's apps with [apps]; the last of one package and type wins. */
internal fun AbstractAppStateStore<*, *>.zzl(apps: List<AppData>) =
  replaceAll(apps.associateBy { AppKey(it.app.packageName, it.app.type) })

internal fun MutableAppStateStore<*>.getAppSettings(
  filter: NotificationFilteringModel.Filter
): List<AppSettings> = snapshot().filter(filter)

internal val App.key: AppKey
  get() = AppKey(packageName, type)

/** Every key that a settings entry stands for: one per type of a multi-type entry. */
internal val AppSettings.keys: List<AppKey>
  get() =
    when (this) {
      is SingleTypeAppSettings -> listOf(AppKey(packageName, type))
      is MultiTypeAppSettings -> types.map { AppKey(packageName, it) }
      else -> emptyList()
    }

internal fun <T> SettingManager.getSetting(setting: SharedSetting<T>) = fetchShared(setting)

internal fun <T> SettingManager.setSetting(setting: SharedSetting<T>, value: T) =
  setShared(setting, value)

internal fun <T> SettingManager.subscribe(setting: SharedSetting<T>) =
  observeShared(setting).toSelfUnsubscribeFlow(this)

/** Flow and coroutine values as the SDK's streams. */
object zzbkz {
  fun <T : Any> zza(deferred: Deferred<T>, context: CoroutineContext) =
    with(FlowConversions) { deferred.toObservable(context) }

  fun <T> zzc(flow: Flow<T>, started: SharingStarted, context: CoroutineContext) =
    with(FlowConversions) { flow.toSharedFlowable(started, context) }
}

/** The log tag of the notification filtering model. */
internal object zzegh {
  private val tag = LogFlags.truncateTag("NotificationFiltering").also { TagValidator.validateTag(it) }

  fun zza() = tag
}

/** Muted apps setting conversions. */
internal object zzeei {
  fun zza(mutedApps: Set<AppKey>, explicitlyUnmuted: Set<AppKey>) =
    mutedApps.toMutedAppsSetting(explicitlyUnmuted)

  fun zzb(setting: MutedAppsSetting) = setting.toAppKeys()

  fun zzc(setting: MutedAppsSetting) = setting.toUnmutedAppKeys()
}

/** The recently notified apps of a phone tracker list, mapped as they are collected. */
internal class MappedRecentAppsFlow(
  private val upstream: Flow<List<AppEntry>>,
  private val model: RecentPhoneAppsModel,
) : Flow<List<RecentlyNotifiedApp>> {
  override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<RecentlyNotifiedApp>>) =
    upstream.collect(MappedRecentAppsCollector(collector, model))
}

/** The store's apps as the four lists of mute states, one entry a type of a grouped app. */
internal fun MutableAppStateStore<*>.toAppMuteStates(): AppMuteStates {
  val snapshot = snapshot()
  fun statesOf(filter: NotificationFilteringModel.Filter): List<AppMuteState> =
    snapshot.filter(filter).flatMap { settings ->
      when (settings) {
        is AppMuteStateItem -> listOf(settings.appMuteState)
        is CrossDeviceAppMuteState ->
          settings.types.map { type ->
            AppMuteState(App(settings.name, settings.packageName, null, type, settings.icon), settings.isMuted)
          }
        else -> emptyList()
      }
    }
  return AppMuteStates(
    statesOf(NotificationFilteringModel.Filter.ALL),
    statesOf(NotificationFilteringModel.Filter.RECENTLY_NOTIFIED),
    statesOf(NotificationFilteringModel.Filter.FREQUENTLY_NOTIFIED),
    statesOf(NotificationFilteringModel.Filter.RECENTLY_INSTALLED),
  )
}
