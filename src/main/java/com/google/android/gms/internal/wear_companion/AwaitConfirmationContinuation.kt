package com.google.android.gms.internal.wear_companion

import result.Result2

/**
 * The wait is wrapped in successCatching, so the caller gets a Result2<Unit> rather than the raw
 * call.
 */
internal suspend fun PhoneSwitchingModelImpl.awaitConfirmation(): Result2<Unit> = successCatching {
  awaitWatchTransferResponse()
}
