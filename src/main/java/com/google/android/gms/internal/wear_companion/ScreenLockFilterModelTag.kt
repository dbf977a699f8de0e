package com.google.android.gms.internal.wear_companion

/** The log tag of [ScreenLockFilterModel] (the one [zzdhs] holds). */
internal object ScreenLockFilterModelTag {
  fun tag(): String = zzdhs.zza()
}
