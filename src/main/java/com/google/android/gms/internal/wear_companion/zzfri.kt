/*
 * Coroutine body that hands the captured zzfrq and zzfpi to zzfrq.zzu and returns Unit. It has no
 * suspension point and so keeps no label; the runBlocking in zzfrh finishes as soon as zzfrq.zzu
 * returns.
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

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$tileConfigsListener\$1\$1\$1", f = "TilesModelImpl.kt", l = [], m = "invokeSuspend")
internal class zzfri(
  @JvmField internal val zza: zzfrq,
  @JvmField internal val zzb: zzfpi?,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfri(zza, zzb, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?)
    return (continuation as zzfri).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    // The suspension marker is fetched but not used, since nothing in this body can suspend.
    IntrinsicsKt.getCOROUTINE_SUSPENDED()
    ResultKt.throwOnFailure(result)
    // This runs on whichever thread the executor from zzfrq.zzd uses for the zzfrh that zzfrj
    // submits.
    zzfrq.zzu(zza, zzb)
    return Unit
  }
}
