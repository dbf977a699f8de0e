package com.google.android.gms.internal.wear_companion

internal class RemoteActionRegistrar(
  private val messageClientReceiver: MessageClientReceiver,
  private val remoteActionMessageListener: RemoteActionMessageListener
): Resettable {

  override fun reset() {
    messageClientReceiver.registerListener("/le_remote_actions", remoteActionMessageListener)
  }
}
