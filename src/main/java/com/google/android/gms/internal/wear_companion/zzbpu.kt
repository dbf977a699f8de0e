package com.google.android.gms.internal.wear_companion

/** Why a channel session (IoProvider) failed: it could not be opened, or it broke once open. */
enum class zzbpu {
  ACQUIRE_FAILED,
  CONNECTION_LOST,
}
