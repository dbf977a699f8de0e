package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError
import result.Result2

/**
 * The wait is wrapped in successCatching, so the caller gets a
 * Result2<Unit, EnablePhoneSwitchingError> rather than the raw call.
 */
internal suspend fun PhoneSwitchingModelImpl.awaitConfirmation(): Result2<Unit, EnablePhoneSwitchingError> = successCatching {
  awaitWatchTransferResponse()
}
