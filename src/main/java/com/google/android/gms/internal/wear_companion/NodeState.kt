package com.google.android.gms.internal.wear_companion

/** Represents the state of the node */
open class NodeState(val node: WearNodeConnection)
