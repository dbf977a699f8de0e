/*
 * Loads an image for the captured zzfpj and wraps it as a BitmapDrawable. It calls zzfrq.zzf with
 * zzc.zzb() and passes any non-null Bitmap through zzfrq.zzg. It then builds the drawable with
 * zzfrq.zza of the model as its Resources. A null from zzfrq.zzf makes the whole result null
 * without calling zzfrq.zzg. Either call may suspend, and the label zza records which call the
 * next resumption belongs to.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlin.jvm.functions.Function2
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.IntrinsicsKt
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$toTileType\$bitmapProvider\$1\$1", f = "TilesModelImpl.kt", l = [479, 479], m = "invokeSuspend")
internal class zzfro(
  @JvmField internal val zzb: zzfrq,
  @JvmField internal val zzc: zzfpj,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * 0 before loading, 1 while waiting on zzfrq.zzf, and 2 while waiting on zzfrq.zzg.
   */
  @JvmField internal var zza: Int = 0

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfro(zzb, zzc, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?)
    return (continuation as zzfro).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
    val state = zza
    ResultKt.throwOnFailure(result)
    var outcome = result
    val bitmap: Bitmap?
    if (state != 0 && state != 1) {
      // Resumed after the second step: the result is the final bitmap
      bitmap = outcome as Bitmap?
    } else {
      // In state 1 this block is skipped, and outcome already holds the Bitmap delivered by
      // zzfrq.zzf.
      if (state == 0) {
        val model = zzb
        val imageData = zzc.zzb()
        zza = 1
        outcome = zzfrq.zzf(model, imageData, this)
        if (outcome === suspended) {
          return suspended
        }
      }
      val loaded = outcome as Bitmap?
      if (loaded == null) {
        bitmap = null
      } else {
        val model = zzb
        // The label is advanced before the call so that a resumption lands in the state-2 branch
        // above instead of loading again.
        zza = 2
        outcome = zzfrq.zzg(model, loaded, this)
        if (outcome === suspended) {
          return suspended
        }
        bitmap = outcome as Bitmap?
      }
    }
    if (bitmap != null) {
      val model = zzb
      return BitmapDrawable(zzfrq.zza(model), bitmap)
    }
    return null
  }
}
