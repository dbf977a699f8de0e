package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.Flow

/** The apps that recently posted notifications on one device, as a stream of changes. */
interface RecentAppsModel {
  /** The current list first, then each change while collected. */
  val updates: Flow<AppStateChange>
}
