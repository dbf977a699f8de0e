package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import android.os.UserHandle

/** The phone's installed apps, by package and user profile. */
interface AppsModel {
  fun getAppIcon(packageName: String, userHandle: UserHandle?): Drawable?

  fun getAppLabel(packageName: String, userHandle: UserHandle?): String?
}
