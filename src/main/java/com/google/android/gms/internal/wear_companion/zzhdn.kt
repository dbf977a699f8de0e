package com.google.android.gms.internal.wear_companion

/** Type of a contacts sync run. */
enum class zzhdn {
  SYNC_FULL,
  SYNC_INCREMENTAL,
  SYNC_UPGRADE_FULL,
}
