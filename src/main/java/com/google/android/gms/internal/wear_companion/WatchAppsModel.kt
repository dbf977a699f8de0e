package com.google.android.gms.internal.wear_companion

import app.mute.App
import kotlinx.coroutines.flow.Flow

/** The apps installed on a watch, as the watch lists them in the data layer. */
interface WatchAppsModel {
  /** The watch app with this package name, or null if the watch lists none. */
  fun getAppInfo(packageName: String): App?

  /** The watch's app installs and removals while collected. */
  fun getUpdateFlow(): Flow<AppUpdate>
}
