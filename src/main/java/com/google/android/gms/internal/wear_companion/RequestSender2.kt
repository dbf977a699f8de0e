/*
 * Sends one editor request, tagged with its id and a deferred the caller holds, as an EditRequest
 * through the controller's channelCommunicator. The answer arrives later by awaiting that same
 * deferred, for example through ResponseAwaiter.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

internal class RequestSender2(
    private val controller: WatchFaceEditingChannelControllerImpl,
    private val requestId: Int,
    private val request: EditorRequest,
    private val deferredResponse: CompletableDeferred<ChannelResponse?>
) {
    suspend operator fun invoke() {
        controller.channelCommunicator.send(
            EditRequest(
                requestId,
                request,
                deferredResponse
            )
        )
    }
}
