/*
 * Coroutine body that feeds the captured zzfpk to the suspend function zzfrq.zzh. It uses this
 * lambda as the continuation, so zzfrq.zzh can suspend and later resume it. When zzfrq.zzh returns
 * the suspension marker, control goes back to the runBlocking in zzfrk, which waits until the body
 * resumes and completes.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function2
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.IntrinsicsKt
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$tileProvidersListener\$1\$1\$1", f = "TilesModelImpl.kt", l = [238], m = "invokeSuspend")
internal class zzfrl(
  @JvmField internal val zzb: zzfrq,
  @JvmField internal val zzc: zzfpk?,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * 0 before zzfrq.zzh is called and 1 after; on resumption the body falls through to return Unit.
   */
  @JvmField internal var zza: Int = 0

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfrl(zzb, zzc, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?)
    return (continuation as zzfrl).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
    val state = zza
    ResultKt.throwOnFailure(result)
    if (state == 0) {
      val model = zzb
      val providers = zzc
      zza = 1
      if (zzfrq.zzh(model, providers, this) === suspended) {
        return suspended
      }
    }
    return Unit
  }
}
