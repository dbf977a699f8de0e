package phonestate

import app.incomingcall.handler.PhoneStateReceiverKey

/** The phone-state receiver's log tag. */
val TAG: String = PhoneStateReceiverKey.getKey()
