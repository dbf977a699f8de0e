package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Fails the bonding attempt once the timeout elapses while the scope is still active. */
private class CreateBondTimeoutLambda(private val creator: BluetoothBondCreator) {
  suspend operator fun invoke(scope: CoroutineScope) {
    delay(creator.bondTimeoutMillis)
    // Bonding is cancelled before FAILURE is emitted. Nothing is emitted if the scope ended during
    // the delay.
    if (scope.isActive) {
      creator.bondingJob.cancel()
      creator.emitResult(SuccessOrFailure.FAILURE)
    }
  }
}
