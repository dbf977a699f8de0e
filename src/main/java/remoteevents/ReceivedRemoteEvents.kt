package remoteevents

import com.google.android.libraries.wear.companion.remoteevent.DeepLinkRemoteEvent
import com.google.android.libraries.wear.companion.remoteevent.NotificationRemoteEvent

/** The handler that answers a received event (the same type the SDK's event sender implements). */
typealias RemoteEventHandler = remoteevent.RemoteEventHandler

/** A deep link event from the watch [sourceNodeId], with the request id that an answer names. */
data class ReceivedDeepLinkEvent<T : DeepLinkRemoteEvent>(
  val sourceNodeId: String,
  val requestId: String,
  val event: T,
  val handler: RemoteEventHandler,
)

/** A notification event from the watch [sourceNodeId], with the request id that an answer names. */
data class ReceivedRemoteEvent<T : NotificationRemoteEvent>(
  val sourceNodeId: String,
  val requestId: String,
  val event: T,
  val handler: RemoteEventHandler,
)
