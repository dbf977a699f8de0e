package app.incomingcall.handler

/** The log tags of the watch's call requests. */
internal val INCOMING_CALL_LISTENER_TAG: String = IncomingCallListenerKey.getKey()

internal val CALL_ACTION_LISTENER_TAG: String = CallActionRequestListenerKey.getKey()
