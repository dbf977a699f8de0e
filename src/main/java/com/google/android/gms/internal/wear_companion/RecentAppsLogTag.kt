package com.google.android.gms.internal.wear_companion

/** The log tag of the phone's work-profile apps source ([LauncherAppSource]). */
internal object RecentAppsLogTag {
  val tag: String = "RecentApps".truncateTag().also { TagValidator.validateTag(it) }
}
