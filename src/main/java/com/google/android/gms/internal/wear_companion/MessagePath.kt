package com.google.android.gms.internal.wear_companion

/** Paths of the setup messages the phone sends the watch (chosen here; a real watch may use others). */
enum class MessagePath(val path: String) {
  RestoreStatus("/setup/restore_status"),
  DetachFromCompanion("/setup/detach_from_companion"),
}
