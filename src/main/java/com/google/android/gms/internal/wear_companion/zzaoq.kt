package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node

/** Listener of one capability: told the nodes that offer it each time they change. */
abstract class zzaoq {
    /** One client listener per instance, so that removal matches the registration. */
    private val capabilityListener = zzaop(this)

    abstract fun zzb(reachableNodesForCapability: Set<Node>)

    fun zza(): CapabilityClient.OnCapabilityChangedListener = capabilityListener
}
