/*
 * Observes the node's connection status, runs each value through WatchConnectionStatusCollector
 * and returns the collector's first emission; transformLatest cancels a running transform when a
 * newer status arrives.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal suspend fun PhoneSwitchingModel.connectionStatusLambda(nodeId: String) =
  connectionManager
    .observeConnectionStatus(nodeId)
    .transformLatest(WatchConnectionStatusCollector(this, nodeId))
    .first()
