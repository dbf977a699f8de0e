package com.google.android.gms.internal.wear_companion

/** Brings the watch's supported locales up to the phone's current ones. */
interface LocaleUpdater {
  suspend fun zza()
}
