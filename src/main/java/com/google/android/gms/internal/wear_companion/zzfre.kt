/*
 * Coroutine body that calls the suspend function zzfrq.zze once on the captured zzfrq and finishes
 * with Unit. It suspends in between if zzfrq.zze does.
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

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$registerAndFetch\$2\$1", f = "TilesModelImpl.kt", l = [311], m = "invokeSuspend")
internal class zzfre(
  @JvmField internal val zzb: zzfrq,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * 0 before the call and 1 after it, so a resumption skips straight to the end.
   */
  @JvmField internal var zza: Int = 0

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfre(zzb, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?)
    return (continuation as zzfre).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
    val state = zza
    // Checked before branching so that a failure delivered on resumption is rethrown rather than
    // treated as completion.
    ResultKt.throwOnFailure(result)
    if (state == 0) {
      val model = zzb
      // Set before calling so that the resumed invocation does not repeat zzfrq.zze.
      zza = 1
      if (zzfrq.zze(model, this) === suspended) {
        return suspended
      }
    }
    return Unit
  }
}
