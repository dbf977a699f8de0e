/*
 * Suspends until awaitWatchTransferResponse returns, using a one-element flow read with first().
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal suspend fun PhoneSwitchingModelImpl.awaitConfirmationFlow(): Unit = flow<Unit> {
  awaitWatchTransferResponse()
  emit(Unit)
}.first()
