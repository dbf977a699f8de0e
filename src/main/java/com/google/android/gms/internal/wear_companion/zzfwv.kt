package com.google.android.gms.internal.wear_companion

public class zzfwv internal constructor() : zzbpx {
  /**
   * Malformed bytes surface as zzgyy, which callers must handle.
   */
  @Throws(zzgyy::class)
  override fun zza(data: ByteArray): zzhaa {
    return zzafe.zzc(data)
  }
}
