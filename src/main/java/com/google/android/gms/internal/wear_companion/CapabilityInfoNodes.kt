package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node

/** Reads the nodes that offer a capability out of its [CapabilityInfo]. */
object CapabilityInfoNodes {
    fun nodesOf(capabilityInfo: CapabilityInfo): Set<Node> = capabilityInfo.nodes.toSet()
}
