package com.google.android.gms.internal.wear_companion

/** How the restore flow on the phone ended. */
enum class RestoreResult {
  RESTORE_STARTED_SUCCESSFULLY,
  RESTORE_PAUSED_FOR_WIFI,
  RESTORE_ABORTED,
  FAILED_TO_RESTORE,
}
