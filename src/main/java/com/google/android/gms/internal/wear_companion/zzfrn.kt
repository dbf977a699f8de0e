/*
 * Continuation for the suspend function zzfrq.zzi. When resumed, it keeps the result in zzb, sets
 * the sign bit on the label zzd and calls zzfrq.zzi again, passing itself.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl", f = "TilesModelImpl.kt", l = [492], m = "toTileType")
internal class zzfrn(
  @JvmField internal val zzc: zzfrq,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

  @JvmField internal var zza: Any? = null
  @JvmField internal var zzb: Any? = null
  @JvmField internal var zzd: Int = 0
  /**
   * zze and zzf are typed slots where zzfrq.zzi can hold its zzfrq and zzfpj values while
   * suspended.
   */
  @JvmField internal var zze: zzfrq? = null
  @JvmField internal var zzf: zzfpj? = null

  public override fun invokeSuspend(result: Any?): Any? {
    zzb = result
    // The sign bit of the label tells the suspend function that it is being resumed
    zzd = zzd or Int.MIN_VALUE
    return zzfrq.zzi(zzc, null, this)
  }
}
