package com.google.android.gms.internal.wear_companion

import app.mute.AppSettings
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel

/** The apps, their notification statistics and the muted keys that a filtering session holds. */
internal interface MutableAppStateStore<A : AppSettings> {
  /** The keys of the muted apps. */
  val explicitlyUnmutedApps: MutableSet<AppKey>

  fun putAppData(appKey: AppKey, appData: AppData)

  fun isKnown(appKey: AppKey): Boolean

  fun recordNotification(stat: RecentlyNotifiedApp)

  fun removeAppData(appKey: AppKey)

  fun removeNotification(appKey: AppKey)

  fun snapshot(): AppStateReader<A>
}

/** A fixed copy of a store's apps, listed by filter. */
internal interface AppStateReader<A : AppSettings> {
  val apps: Collection<A>

  fun filter(criterion: NotificationFilteringModel.Filter): List<A>
}
