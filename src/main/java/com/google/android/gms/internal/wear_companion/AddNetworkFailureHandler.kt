/*
 * Reacts to the outcome of sending an add-network request. A successful outcome is ignored here,
 * which leaves the listener to deliver the real result. A failure logs a warning, unregisters the
 * listener and resumes the waiting continuation with COMMUNICATION_ERROR.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wifi.AddNetworkResult

internal class AddNetworkFailureHandler(
  private val service: WifiSetupController,
  private val listener: AddNetworkMessageListener,
  private val continuation: Continuation<AddNetworkResult>,
) : (SuccessOrFailure) -> Unit {

  override fun invoke(result: SuccessOrFailure) {
    if (!result.isSuccess()) {
      val tag = WifiConnectionLog.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        "Failed to add networks".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
      }
      // The listener is unregistered before resuming, so it cannot resume the same continuation
      // again if a late reply arrives.
      service.messageClientReceiver.removeListener(WifiMessagePaths.ADD_NETWORK.path, listener)
      continuation.resume(AddNetworkResult.Failure(ConnectionError.COMMUNICATION_ERROR))
    }
  }
}
