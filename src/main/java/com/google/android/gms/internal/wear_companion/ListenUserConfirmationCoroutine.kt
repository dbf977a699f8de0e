package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a message listener that forwards the user confirmation responses to the
 * [ProducerScope] until the scope is closed.
 */
internal suspend fun ProducerScope<Boolean?>.listenUserConfirmationResponse(
    phoneSwitchingModel: PhoneSwitchingModel
) {
    val listener = PhoneSwitchingMessageListener(this)
    // Registered only for the protocol path; removal below must use the same path and instance.
    phoneSwitchingModel.messageClientReceiver.addListener(Protocol.path.value, listener)

    awaitClose {
        phoneSwitchingModel.messageClientReceiver.removeListener(Protocol.path.value, listener)
    }
}
