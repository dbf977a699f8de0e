package calling.telecom

import android.telecom.Call
import com.google.android.gms.internal.wear_companion.ConnectionState2
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the bridged telecom calls and their service. */
internal val TAG: String = LogFlags.truncateTag("TelecomCall").also { TagValidator.validateTag(it) }

internal fun getLogTag(): String = TAG

/** The watch's state of a call in a telecom call state (a held call is active); null for a state it has none for. */
internal fun connectionStateOf(telecomState: Int): ConnectionState2? =
  when (telecomState) {
    Call.STATE_RINGING, Call.STATE_SIMULATED_RINGING -> ConnectionState2.STATE_RINGING
    Call.STATE_DIALING, Call.STATE_PULLING_CALL -> ConnectionState2.STATE_DIALING
    Call.STATE_NEW, Call.STATE_CONNECTING, Call.STATE_SELECT_PHONE_ACCOUNT -> ConnectionState2.STATE_CONNECTING
    Call.STATE_ACTIVE, Call.STATE_HOLDING, Call.STATE_AUDIO_PROCESSING -> ConnectionState2.STATE_ACTIVE
    Call.STATE_DISCONNECTING, Call.STATE_DISCONNECTED -> ConnectionState2.STATE_DISCONNECTED
    else -> null
  }
