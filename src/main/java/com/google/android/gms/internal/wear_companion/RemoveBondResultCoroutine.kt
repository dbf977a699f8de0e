/*
 * Runs a coroutine body that waits until the owner's device bond is removed and returns the
 * resulting SuccessOrFailure. On first entry, label moves from 0 to 1 and awaitBondRemoval starts
 * in this continuation. If that suspends, the suspension marker is returned, and the next
 * resumption returns the delivered value. invoke builds a fresh instance through create and starts
 * it with Unit.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RemoveBondResultCoroutine(
  @JvmField val owner: BluetoothWatchPairingStep,
  continuation: Continuation<Any?>?
) :
  SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  @JvmField
  var label = 0

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return RemoveBondResultCoroutine(owner, completion as Continuation<Any?>)
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // getOrThrow rethrows a failure delivered on resumption, such as a cancellation.
    val value = result.getOrThrow()
    if (label == 0) {
      label = 1
      return suspend { awaitBondRemoval() }.startCoroutineUninterceptedOrReturn(this)
    }
    return value
  }

  /** Registers for bond state changes, then asks the bond helper to remove the bond. */
  private suspend fun awaitBondRemoval(): SuccessOrFailure =
    suspendCancellableCoroutine { continuation ->
      val bondStateReceiver = BondStateReceiver2(owner, continuation)
      // The receiver is registered before removeBond is called, so a state change that follows the
      // request quickly is not missed.
      val intentFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
      owner.context.registerReceiver(bondStateReceiver, intentFilter)
      // On cancellation the receiver is unregistered. runCatching swallows the exception Android
      // throws if BondStateReceiver2 already unregistered itself.
      continuation.invokeOnCancellation {
        runCatching { owner.context.unregisterReceiver(bondStateReceiver) }
      }
      // The boolean only feeds the log. The coroutine resumes only through the receiver, so a
      // false result leaves it waiting until cancellation.
      val bondRemoved: Boolean =
        owner.bondHelper.removeBond(owner.device)
      WatchPairingSetupConstants.logger.info(BondRemovedMessage(bondRemoved))
    }

  override fun invoke(arg1: CoroutineScope, arg2: Continuation<Any?>): Any? {
    return (create(arg1, arg2) as RemoveBondResultCoroutine).invokeSuspend(Result.success(Unit))
  }
}
