/*
 * On reset, registers the remote-action message listener with the message registry under the
 * /le_remote_actions path.
 */
package com.google.android.gms.internal.wear_companion

internal class RemoteActionRegistrar(
  private val messageClientReceiver: MessageListenerRegistry,
  private val remoteActionMessageListener: RemoteActionMessageListener
): Resettable {

  override fun reset() {
    messageClientReceiver.addListener("/le_remote_actions", remoteActionMessageListener)
  }
}
