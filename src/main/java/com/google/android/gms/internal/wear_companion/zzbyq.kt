package com.google.android.gms.internal.wear_companion

/**
 * A single suspend function taking a zzhdn record.
 */
interface zzbyq {
  suspend fun zza(record: zzhdn)
}
