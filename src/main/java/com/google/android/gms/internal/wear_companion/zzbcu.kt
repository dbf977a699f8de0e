package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * TalveRia listener manager: the app process's bond-loss receiver hands each event to it by the
 * watch's Bluetooth address, and each watch listens to the events of its own address.
 */
class zzbcu {
    private val flows = HashMap<String, MutableSharedFlow<TalveRiaEvent>>()

    private fun flowOf(address: String) =
        synchronized(flows) {
            flows.getOrPut(address) {
                MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            }
        }

    fun zza(address: String, event: TalveRiaEvent) {
        flowOf(address).tryEmit(event)
    }

    fun zzd(address: String): Flow<TalveRiaEvent> = flowOf(address)
}
