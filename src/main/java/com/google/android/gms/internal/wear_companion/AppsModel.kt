package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import android.os.UserHandle

/** The phone's installed apps, by package and user profile. */
interface AppsModel {
  fun getAppIcon(packageName: String, userHandle: UserHandle?): Drawable?

  fun getAppLabel(packageName: String, userHandle: UserHandle?): String?

  /** The app behind [appKey], or null when it is not installed there. */
  fun getApp(appKey: AppKey): AppData?

  /** The phone's launcher apps, then the work profile's, then the watch's. */
  fun getLaunchableApps(): List<AppData>
}
