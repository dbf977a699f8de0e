package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.NodeClient

/** Provides the id of the local node. */
class LocalNodeIdProvider(private val nodeClient: NodeClient) {
  /** Returns the node id of the local node, or null if the local node could not be fetched. */
  suspend fun getLocalNodeId(): String? {
    logDebug { "Local node ID requested" }

    val nodeResult = zzapq.zzb(nodeClient.getLocalNode())
    val localNode = nodeResult.getOrNull()
    if (localNode == null) {
      // A successful result without a node counts as a failure as well.
      val error = nodeResult.exceptionOrNull()
        ?: IllegalStateException("Received a null result when a value was required.")
      logDebug(error) { "Unable to fetch the local node." }
      return null
    }
    val localNodeId = localNode.id
    logDebug { "Got local node ID: $localNodeId" }
    return localNodeId
  }

  companion object {
    internal val TAG = LogFlags.truncateTag("LocalNodeIdProvider").also { TagValidator.validateTag(it) }

    /** Logs [message] at debug level, split into chunks that fit into a single log line. */
    private inline fun logDebug(error: Throwable? = null, message: () -> String) {
      // With debug level on, the tag must allow DEBUG; otherwise INFO is enough, though lines are
      // still written with Log.d.
      val loggable =
        if (isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)
      if (loggable) {
        // Each chunk leaves room for the tag, so a 20-character tag gives chunks of 4044
        // characters. An empty message yields no chunks and logs nothing.
        for (chunk in message().chunked(4064 - TAG.length)) {
          if (error == null) {
            Log.d(TAG, chunk)
          } else {
            Log.d(TAG, chunk, error)
          }
        }
      }
    }
  }
}
