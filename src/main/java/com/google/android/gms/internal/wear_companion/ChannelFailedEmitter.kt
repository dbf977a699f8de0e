/*
 * Publishes the CHANNEL_FAILED error on the controller's shared message flow.
 */
package com.google.android.gms.internal.wear_companion

internal class ChannelFailedEmitter(
    private val controller: WatchFaceEditingChannelControllerImpl
) {
    suspend operator fun invoke() {
        controller.messageFlow.emit(ChannelError2.CHANNEL_FAILED)
    }
}
