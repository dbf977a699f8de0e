package remoteevent

/** Answers a remote event to the watch that sent it. */
interface RemoteEventHandler {
  fun sendResponse(sourceNodeId: String, eventResponse: RemoteEventResponse)
}

/** The phone's answer to a remote event (nothing in the tree builds one yet). */
class RemoteEventResponse
