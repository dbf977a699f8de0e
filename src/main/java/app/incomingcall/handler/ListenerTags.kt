package app.incomingcall.handler

/** The log tags of the watch's call requests. */
internal val INCOMING_CALL_LISTENER_TAG: String = IncomingCallListenerKey.getKey()

internal val CALL_ACTION_LISTENER_TAG: String = CallActionRequestListenerKey.getKey()

internal val CALL_REJECT_LISTENER_TAG: String = CallRejectRequestListenerKey.getKey()

/** The reject listener's tag under the name its listener uses. */
internal typealias CallRejectListenerKey = CallRejectRequestListenerKey
