/*
 * On each reset, this starts a wait on the main dispatcher for the watch API to become ready. It
 * also registers a connected-nodes listener that repeats that wait in the same scope whenever the
 * node set changes.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.NodeClient
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Responsible for initializing the watch api at companion startup. */
internal class WatchStartupListener(
  internal val watchApiImpl: WatchApiImpl,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val nodeClient: NodeClient
) : Resettable {
  override fun reset() {
    val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

    coroutineScope.launch {
      WatchStartupListenerLog.getLogger().debug(InitializingWatchApiMessage)
      watchApiImpl.awaitReady()
    }

    // The listener shares this scope, so its refresh waits run on the same main dispatcher.
    nodeClient.addConnectedNodesListener(ConnectedNodesListener(coroutineScope, this))
  }
}
