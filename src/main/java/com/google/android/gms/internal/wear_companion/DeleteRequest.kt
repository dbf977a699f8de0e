/*
 * Describes which path, or which path prefix, to delete, on one node or on all nodes.
 */
package com.google.android.gms.internal.wear_companion

class DeleteRequest(
    val allNodes: Boolean,
    val nodeId: String?,
    val path: String,
    val matchType: PathMatchMode
) {
    companion object {}

    override fun toString(): String {
        return String.format("DeleteRequest(%s, %s, %s)", nodeId, path, matchType)
    }

    init {
        // If allNodes is true and a nodeId is also set, this throws IllegalArgumentException.
        require(!allNodes || nodeId == null)
    }
}
