/*
 * Wraps an end request with its id and a caller-owned deferred into an EditRequest and sends it
 * through the controller's channelCommunicator. The caller later awaits that deferred, for example
 * through EndResponseAwaiter, to get the watch's answer.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

internal class EndRequestSender(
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
