/*
 * Exposes the deep-link and notification event streams of one RemoteEventMessageListener and keeps
 * a private reference to the listener.
 */
package com.google.android.gms.internal.wear_companion

import events.EventStream

class RemoteEventRegistry(remoteEventMessageListener: RemoteEventMessageListener) {

  private val listener: RemoteEventMessageListener = remoteEventMessageListener
  val deepLink: EventStream = remoteEventMessageListener.deepLinkDispatcher.flow
  val notification: EventStream = remoteEventMessageListener.eventDispatcher.flow
}
