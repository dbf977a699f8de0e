/*
 * Collects the target-node settings, then creates an immutable DeleteRequest once a path is given.
 */
package com.google.android.gms.internal.wear_companion

class DeleteRequestBuilder {
    private var allNodes = false
    private var nodeId: String? = null

    // The argument sets whether the request targets all nodes.
    fun setAllNodes(allNodes: Boolean) {
        this.allNodes = allNodes
    }

    fun setNodeId(nodeId: String?) {
        this.nodeId = nodeId
    }

    fun exactPath(path: String): DeleteRequest {
        // "/a/b" passes this check, but "a/b" throws IllegalArgumentException.
        require(path.startsWith("/")) { "Path '$path' does not begin with /" }
        // If allNodes is true and a nodeId is set, the DeleteRequest constructor throws here.
        return DeleteRequest(allNodes, nodeId, path, PathMatchMode.EXACT)
    }

    fun prefixPath(prefix: String): DeleteRequest {
        // "/a/" passes this check, but "/a" or "a/" throws.
        require(prefix.endsWith("/") && prefix.startsWith("/")) { "Prefix '$prefix' does not begin and end with /" }
        return DeleteRequest(allNodes, nodeId, prefix, PathMatchMode.PREFIX)
    }
}
