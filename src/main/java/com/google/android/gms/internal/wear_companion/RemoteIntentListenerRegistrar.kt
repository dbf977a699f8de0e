/*
 * Registers the remote intent message listener with the message registry each time reset runs.
 */
package com.google.android.gms.internal.wear_companion

/** Registers [RemoteIntentMessageListener] to receive remote intent messages. */
class RemoteIntentListenerRegistrar(
  private val messageClientReceiver: MessageListenerRegistry,
  private val remoteIntentMessageListener: RemoteIntentMessageListener,
) : Resettable {
  override fun reset() {
    // Every path under this prefix reaches the listener, which only acts on "/remote_intent/rpc"
    // and logs the rest.
    messageClientReceiver.addListener(
      pathPrefix = "/remote_intent",
      listener = remoteIntentMessageListener,
    )
  }

  companion object
}
