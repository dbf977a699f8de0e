/*
 * Continuation for the suspend function zzfrq.zzg. When resumed, it records the delivered result
 * in zza, flags the label in zzc and calls zzfrq.zzg again with this continuation.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl", f = "TilesModelImpl.kt", l = [512], m = "maybeToCircularBitmap")
internal class zzfrb(
  @JvmField internal val zzb: zzfrq,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

  @JvmField internal var zza: Any? = null
  @JvmField internal var zzc: Int = 0
  /**
   * Slot where zzfrq.zzg can keep a Bitmap while it is suspended.
   */
  @JvmField internal var zzd: Bitmap? = null

  public override fun invokeSuspend(result: Any?): Any? {
    zza = result
    // The sign bit of the label tells the suspend function that it is being resumed
    zzc = zzc or Int.MIN_VALUE
    return zzfrq.zzg(zzb, null, this)
  }
}
