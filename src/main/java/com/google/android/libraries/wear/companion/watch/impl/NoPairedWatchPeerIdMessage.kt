/*
 * Log text for a failed lookup by peer id; a null peerId prints as null.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal class NoPairedWatchPeerIdMessage(private val peerId: String?) : () -> String {
  override fun invoke(): String {
    return "No paired watch with peer id $peerId"
  }
}
