package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SettingSpec

/** Convenience extension method to check if a setting defined by this spec is a single-app-setting. */
fun SettingSpec<*>.isSingleAppSetting(): Boolean =
  readers.size == 1 &&
    writers.size == 1 &&
    readers[0] === writers[0]
