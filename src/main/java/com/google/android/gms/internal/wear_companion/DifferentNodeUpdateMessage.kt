/*
 * Builds a warning naming both node ids, the received one first and the expected one second, for
 * an update from a different node.
 */
package com.google.android.gms.internal.wear_companion

internal class DifferentNodeUpdateMessage(val receivedNodeId: String, val expectedNodeId: String) :
    () -> String {
    override fun invoke(): String {
        return "Received update from a different node ${receivedNodeId} != ${expectedNodeId}"
    }
}
