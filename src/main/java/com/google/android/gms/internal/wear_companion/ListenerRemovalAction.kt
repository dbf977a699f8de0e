/*
 * Unregisters the listener from the manager through zze; ReachableNodesFlowCollector runs it when
 * its channel closes.
 */
package com.google.android.gms.internal.wear_companion

internal class ListenerRemovalAction(
    val manager: zzaou,
    val listener: ConflatedChannelListener
) : Function0<Unit> {

    override fun invoke() {
        manager.zze(listener)
    }
}
