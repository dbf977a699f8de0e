/*
 * Turns capability changes into a Boolean producer stream. It reads the capability info, registers
 * a CapabilityChangedListener on the model's capability manager, and sends an initial value. It
 * then suspends until the channel closes and unregisters the listener.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Registers a capability changed listener that sends updates to the [ProducerScope].
 */
internal suspend fun ProducerScope<Boolean>.listenCapability(
    phoneSwitchingModel: PhoneSwitchingModel
) {
    val capabilityInfo =
        getCapabilityInfo(
            phoneSwitchingModel.capabilityManager,
            Protocol.capability.value
        )
    val listener = CapabilityChangedListener(this, phoneSwitchingModel)
    // First entry is the log tag, second the prefix put before every message
    val logTags = PhoneSwitchingModel.logTags
    if (Log.isLoggable(logTags[0], Log.INFO)) {
        for (chunk in "register capability changed listener".chunked(
            4064 - logTags[1].length - 1 - logTags[0].length
        )) {
            Log.i(logTags[0], logTags[1] + " " + chunk)
        }
    }
    phoneSwitchingModel.capabilityManager.addCapabilityListener(
        Protocol.capability.value,
        listener
    )
    // The initial value is whether this node's id, from getNodeId, is in the capability info read
    // before the listener was added.
    trySendBlocking(capabilityInfo.contains(phoneSwitchingModel.getNodeId()))

    // Suspends until the channel is closed or cancelled, so the listener stays registered for the
    // producer's whole life.
    awaitClose {
        phoneSwitchingModel.capabilityManager.removeCapabilityListener(listener)
    }
}
