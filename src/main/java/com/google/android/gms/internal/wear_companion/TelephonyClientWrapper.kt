package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.TelephonyClient

/**
 * Wraps a [TelephonyClient] in an [AwaitableCallback]
 *
 * @param telephonyClient the telephony client to defer to
 */
class TelephonyClientWrapper(private val telephonyClient: TelephonyClient) : AwaitableCallback {
  /** Silences the ringer, logging a warning if that fails. */
  override suspend fun awaitResult() {
    // A failed silenceRinger task is only logged; awaitResult returns normally either way, so
    // callers never see the failure.
    zzapq.zzb(telephonyClient.silenceRinger()).onFailure {
      val e = it as Exception
      if (Log.isLoggable(TAG, Log.WARN)) {
        // Log in chunks so long messages fit in the log buffer.
        for (chunk in "Failed to silence ringer".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk, e)
        }
      }
    }
  }

  companion object {
    private val TAG: String = "TelephonyClientWrapper".truncateTag().also { TagValidator.validateTag(it) }
  }
}
