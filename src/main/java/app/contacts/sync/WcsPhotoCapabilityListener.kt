package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzaoq
import com.google.android.gms.wearable.Node

/**
 * Listens for changes to the WCS photo capability and tells the contacts syncer whether any node has it.
 */
class WcsPhotoCapabilityListener(
    private val syncManager: ContactsSyncManager,
) : zzaoq() {
    /**
     * Reports true to the syncer when at least one reachable node has the capability; an empty set
     * reports false.
     */
    override fun zzb(reachableNodesForCapability: Set<Node>) {
        if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.INFO)) {
            // Splits the message into pieces of at most 4064 minus the tag length characters.
            for (chunk in "onWcsPhotoCapabilityChanged, nodes: $reachableNodesForCapability"
                .chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                Log.i(CONTACTS_SYNC_TAG, chunk)
            }
        }
        syncManager.contactsSyncer.zzd(reachableNodesForCapability.isNotEmpty())
    }
}
