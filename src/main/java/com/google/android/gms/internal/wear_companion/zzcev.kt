package com.google.android.gms.internal.wear_companion

/** The answer to a request sent to the watch over the eSIM link: zza when it succeeded. */
enum class zzcev {
  zza,
  zzb,
}
