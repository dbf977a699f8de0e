package call

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import app.call.IncomingCallServiceState
import com.google.android.gms.internal.wear_companion.IncomingCallClientCompat

/** The incoming-call service's log tag. */
val TAG: String = IncomingCallServiceState.getTag()

/**
 * Turns the phone-state broadcasts that IncomingCallService receives into the watch's incoming
 * call: a ringing phone creates it, an idle or off-hook phone removes it. The client writes it the
 * way the watches understand (V1, or V2 below Android 12 when a watch has the V2 call capability;
 * from Android 12 on, V2 watches get their calls from the bridging InCallService). The client's
 * interface names creating the watch's call `fetchToken` and removing it `loadState`.
 */
class IncomingCallController internal constructor(private val client: IncomingCallClientCompat) {

  /** Returns true while the intent leaves a call in progress, so the service keeps running. */
  suspend fun handle(intent: Intent, context: Context): Boolean {
    if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
      return intent.action == RINGER_SILENCED
    }
    val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
    if (Log.isLoggable(TAG, Log.INFO)) {
      Log.i(TAG, "phone state: $state")
    }
    IncomingCallServiceState.setEnabled(state == TelephonyManager.EXTRA_STATE_OFFHOOK)
    return when (state) {
      TelephonyManager.EXTRA_STATE_RINGING -> {
        client.fetchToken(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: "")
        true
      }
      TelephonyManager.EXTRA_STATE_OFFHOOK -> {
        client.loadState()
        true
      }
      TelephonyManager.EXTRA_STATE_IDLE -> {
        client.loadState()
        false
      }
      else -> false
    }
  }

  private companion object {
    const val RINGER_SILENCED = "com.google.android.clockwork.companion.incomingcall.RINGER_SILENCED"
  }
}
