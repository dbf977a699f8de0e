/*
 * Suspending bitmap provider. It switches with withContext to the dispatcher from
 * zzfrq.zzb(model).zza() and runs zzfro there, returning whatever zzfro yields: a BitmapDrawable
 * or null. invoke creates a fresh copy for each call, so repeated calls do not share label state.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function1
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.IntrinsicsKt
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.BuildersKt
import kotlin.Unit
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$toTileType\$bitmapProvider\$1", f = "TilesModelImpl.kt", l = [478], m = "invokeSuspend")
internal class zzfrp(
  @JvmField internal val zzb: zzfrq,
  @JvmField internal val zzc: zzfpj,
  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

  /**
   * 0 before withContext is entered and 1 while waiting on it; in state 1 the resumed result is
   * returned as is.
   */
  @JvmField internal var zza: Int = 0

  public override fun create(completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfrp(zzb, zzc, completion)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
    val state = zza
    ResultKt.throwOnFailure(result)
    var outcome = result
    if (state == 0) {
      val model = zzb
      val dispatcher = zzfrq.zzb(model).zza()
      val tileInfo = zzc
      val loader = zzfro(model, tileInfo, null)
      zza = 1
      outcome = BuildersKt.withContext(dispatcher, loader, this)
      if (outcome === suspended) {
        return suspended
      }
    }
    // Covers both paths: the direct withContext result on the first pass and the delivered result
    // after a resumption.
    return outcome
  }

  override fun invoke(p1: Any?): Any? {
    val continuation = create(p1 as Continuation<Any?>?)
    return (continuation as zzfrp).invokeSuspend(Unit)
  }
}
