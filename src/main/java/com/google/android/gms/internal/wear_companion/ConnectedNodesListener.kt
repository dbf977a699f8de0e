/*
 * Handles each connected-nodes change by logging it and relaunching, in the given scope, a wait
 * for the startup listener's watch API to become ready.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ConnectedNodesListener(
  private val coroutineScope: CoroutineScope,
  private val listener: WatchStartupListener
) : NodeClient.OnConnectedNodesListener {

  private var watchRefreshJob: Job? = null

  override fun onConnectedNodes(connectedNodesList: MutableList<Node>) {
    WatchStartupListenerLog.getLogger().debug(ConnectedNodesChangedMessage)
    // Requests cancellation of the previous refresh before a new one starts; the job is null on
    // the first change.
    watchRefreshJob?.cancel()
    watchRefreshJob = coroutineScope.launch { listener.watchApiImpl.awaitReady() }
  }
}
