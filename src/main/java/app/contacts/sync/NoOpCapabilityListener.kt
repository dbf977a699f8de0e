/*
 * Implements the node-set callback as a no-op, so capability updates are ignored.
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzaoq
import com.google.android.gms.wearable.Node

class NoOpCapabilityListener : zzaoq() {
    override fun zzb(reachableNodesForCapability: Set<Node>) {
        // Do nothing.
    }
}
