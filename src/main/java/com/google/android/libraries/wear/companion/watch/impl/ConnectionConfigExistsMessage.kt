/*
 * Fixed warning that UnpairWatchCoroutine logs when the watch's peerId is still in watchesByNodeId
 * after all of its retries.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object ConnectionConfigExistsMessage : () -> String {
  override fun invoke(): String = "Connection config exists after multiple attempts."
}
