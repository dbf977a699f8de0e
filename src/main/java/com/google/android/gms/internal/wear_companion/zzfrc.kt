/*
 * Suspending task that sends the zzd list through the object returned by zzfrq.zzc, addressed with
 * zzfrq.zzl. It passes the zzfpi it gets back to zzfrq.zzt. The task runs as a two-state machine:
 * the first pass saves the model and suspends if the call does, and the resumption restores the
 * model from zza and continues with the delivered result.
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

@DebugMetadata(c = "com.google.android.libraries.wear.companion.tiles.model.impl.TilesModelImpl\$moveTileToPosition\$2\$4", f = "TilesModelImpl.kt", l = [291], m = "invokeSuspend")
internal class zzfrc(
  @JvmField internal val zzc: zzfrq,
  @JvmField internal val zzd: List<*>?,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  @JvmField internal var zza: Any? = null
  /**
   * Label: 0 before the zzb call, and 1 once the call has been issued and the model is parked in
   * zza.
   */
  @JvmField internal var zzb: Int = 0

  public override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
    return zzfrc(zzc, zzd, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?)
    return (continuation as zzfrc).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
    var outcome = result
    val model: Any?
    if (zzb != 0) {
      model = zza
      ResultKt.throwOnFailure(outcome)
    } else {
      ResultKt.throwOnFailure(outcome)
      val owner = zzc
      val tileOrder = zzd
      val communicator = zzfrq.zzc(owner)
      val peerId = zzfrq.zzl(owner)
      // Saved before the call because, if it suspends, the locals are lost and the resumed pass
      // reads the model back from zza.
      zza = owner
      zzb = 1
      val fetched = communicator.zzb(peerId, tileOrder, this)
      if (fetched === suspended) {
        return suspended
      }
      model = owner
      outcome = fetched
    }
    // Both branches meet here, with outcome holding the zzfpi whether it came back directly or
    // through a resumption.
    val configs = outcome as zzfpi?
    zzfrq.zzt(model as zzfrq?, configs)
    return Unit
  }
}
