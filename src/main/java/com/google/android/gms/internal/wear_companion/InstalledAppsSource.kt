package com.google.android.gms.internal.wear_companion

/** A source of the phone's installed apps of one kind, as [InstalledAppProvider] reads them. */
interface InstalledAppsSource {
  /** The app with this package name, or null when the source has none. */
  fun getAppEntry(packageName: String): AppData?

  fun getAllApps(): List<AppData>
}
