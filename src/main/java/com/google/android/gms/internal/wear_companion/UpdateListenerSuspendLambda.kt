/*
 * Keeps the consent-change listener's registration in step with two flags. The listener is
 * registered only when gmsConsentMode and streamSubscribed are both true. Otherwise, a listener
 * marked as registered is removed. After registering, the current consent state is read and
 * dispatched, so the listener starts from the present value. Failures are only logged as warnings
 * and are not thrown.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ConsentInfo

private suspend fun ReportingConsentManager.updateListener() {
  val shouldRegisterListener: Boolean =
    gmsConsentMode == true && streamSubscribed == true

  if (shouldRegisterListener) {
    // If the listener is already registered, return early, which skips both registration and the
    // state fetch.
    if (listenerRegistered) return

    val listener: ConsentClient.OnConsentChangedListener = consentListener
    val result = consentManager.addConsentListener(listener)

    result.onSuccess {
      setListenerRegisteredFor(true)
    }

    result.onFailure { e ->
      val tag = ConsentLogging.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Could not register listener!".chunked(4064 - tag.length)) {
          Log.w(tag, chunk, e)
        }
      }
    }

    // This runs even if adding the listener failed, so the current state is still dispatched.
    val consentResult = consentManager.getConsentState()
    consentResult.onSuccess { consentInfo: ConsentInfo ->
      dispatchConsentChanged(consentInfo)
    }

    consentResult.onFailure { e ->
      val tag = ConsentLogging.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Could not get current consent status.".chunked(4064 - tag.length)) {
          Log.w(tag, chunk, e)
        }
      }
    }
  } else if (listenerRegistered == true) {
    val listener: ConsentClient.OnConsentChangedListener = consentListener
    val result = consentManager.removeConsentListener(listener)

    // The flag is cleared before the removal result is checked, so it ends up false even when
    // removal fails.
    setListenerRegisteredFor(false)

    result.onSuccess { wasRegistered: Boolean ->
      val tag = ConsentLogging.tag()
      if (Log.isLoggable(tag, if (LogConfig.isDebugLogging()) Log.DEBUG else Log.INFO)) {
        for (chunk in ("Listener not registered. Was registered: " + wasRegistered).chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
    }

    result.onFailure { e ->
      val tag = ConsentLogging.tag()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Could not remove OnConsentChangedListener listener".chunked(4064 - tag.length)) {
          Log.w(tag, chunk, e)
        }
      }
    }
  }
}
