/*
 * A two-argument suspend lambda that reads one item from the watch's battery statistics stream.
 * invoke builds a fresh copy through create and runs invokeSuspend on it. stateLabel tells the
 * first run apart from the resume that carries the item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.google.android.libraries.wear.companion.watch.PairedWatch

/** Reads the first battery statistic of the watch. */
internal class BatteryStatisticLambda(
  private val batteryModelSource: PairedWatch,
  completion: Continuation<Any?>?,
) : SuspendLambda(/* arity= */ 2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

  /**
   * 0 before the read starts and 1 once first() has been started; a resume that sees 1 returns the
   * value it was given.
   */
  private var stateLabel = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    BatteryStatisticLambda(this.batteryModelSource, completion as Continuation<Any?>)

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
    (create(scope, completion) as BatteryStatisticLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended: Any = COROUTINE_SUSPENDED
    // A failed resume rethrows here, so an error from first() reaches the caller instead of being
    // returned as a value.
    val value = result.getOrThrow()
    if (this.stateLabel == 0) {
      val statistics =
        batteryModelSource.getBatteryModel().getBatteryStatisticsColdStream().toFlow()
      this.stateLabel = 1
      // This lambda is passed as the completion, so if first() suspends, the item later comes back
      // through invokeSuspend with stateLabel 1.
      val obj = suspend { statistics.first() }.startCoroutineUninterceptedOrReturn(this)
      if (obj !== coroutineSuspended) {
        return obj
      }
      return coroutineSuspended
    }
    return value
  }
}
