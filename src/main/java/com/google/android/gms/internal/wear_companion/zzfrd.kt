/*
 * Continuation for the suspend function zzfrq.zzh. Each resumption stores the result in zzd, sets
 * the sign bit on the label zzf and calls back into zzfrq.zzh with this object, so the function
 * can pick up where it stopped.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl", f = "TilesModelImpl.kt", l = [352], m = "processTileProvidersFetchResult")
internal class zzfrd(
  @JvmField internal val zze: zzfrq,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

  @JvmField internal var zza: Any? = null
  @JvmField internal var zzb: Any? = null
  @JvmField internal var zzc: Any? = null
  @JvmField internal var zzd: Any? = null
  @JvmField internal var zzf: Int = 0
  /**
   * zzg, zzh and zzi are typed slots where zzfrq.zzh can hold zzfrq and zzfpk values across a
   * suspension.
   */
  @JvmField internal var zzg: zzfrq? = null
  @JvmField internal var zzh: zzfpk? = null
  @JvmField internal var zzi: zzfrq? = null

  public override fun invokeSuspend(result: Any?): Any? {
    zzd = result
    // The sign bit of the label tells the suspend function that it is being resumed
    zzf = zzf or Int.MIN_VALUE
    return zzfrq.zzh(zze, null, this)
  }
}
