/*
 * Runs the request loop that serves an actor's channel of EditRequests one at a time. For each
 * request it resets the controller's pendingEndSession, writes the request as a ChannelMessage
 * through protoWriter, then waits on the shared messageFlow for the next ChannelResponse. The
 * request's deferred is always completed: with the response, or with null after a timeout or
 * cancellation. So callers awaiting that deferred are never left hanging.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds no state of its own; everything it reads and writes lives on the controller.
 */
internal class ChannelActorLambda(
    private val controller: WatchFaceEditingChannelControllerImpl
) {
    suspend operator fun invoke(scope: ActorScope<EditRequest>) {
        // Requests are handled strictly in arrival order. The next one is not written until the
        // previous one has been answered or has timed out, so responses pair with requests by
        // order alone.
        for (editRequest in scope.channel) {
            try {
                // Log lines are split into chunks that fit the logcat entry limit.
                if (Log.isLoggable(
                        WatchFaceEditingChannelControllerImpl.logTag,
                        if (isUserBuild()) Log.DEBUG else Log.INFO
                    )
                ) {
                    for (chunk in "Processing message in channel: ${editRequest.requestId}"
                        .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                        Log.d(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                    }
                }
                // A fresh deferred is installed before each write, so every request starts with
                // its own uncompleted pendingEndSession.
                controller.pendingEndSession = CompletableDeferred()
                val channelMessage = ChannelMessage.newBuilder()
                    .setRequest(editRequest.requestMessage)
                    .build()
                try {
                    // Suspends until the write finishes. If the write fails with
                    // IllegalStateException on a closed channel, the error is only logged and the
                    // loop still waits for a response below, which then ends in a timeout.
                    controller.protoWriter.write(channelMessage).await()
                    if (Log.isLoggable(
                            WatchFaceEditingChannelControllerImpl.logTag,
                            if (isUserBuild()) Log.DEBUG else Log.INFO
                        )
                    ) {
                        for (chunk in "Done writing into proto writer: ${editRequest.requestId}"
                            .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                            Log.d(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                        }
                    }
                } catch (exception: IllegalStateException) {
                    if (Log.isLoggable(WatchFaceEditingChannelControllerImpl.logTag, Log.ERROR)) {
                        for (chunk in "Tried to write to a closed channel: ${editRequest.requestId}"
                            .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                            Log.e(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                        }
                    }
                }
                // The wait is capped at responseTimeout, and null means no ChannelResponse arrived
                // in time.
                val response = withTimeoutOrNull(WatchFaceEditingChannelControllerImpl.responseTimeout) {
                    // Other message types on the flow are skipped until the first ChannelResponse
                    // appears.
                    controller.messageFlow.first { it is ChannelResponse } as ChannelResponse
                }
                if (response == null) {
                    if (Log.isLoggable(WatchFaceEditingChannelControllerImpl.logTag, Log.ERROR)) {
                        for (chunk in "Timed out waiting for response from GMS channel: ${editRequest.requestId}"
                            .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                            Log.e(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                        }
                    }
                    // The timeout is also published on the shared flow so its collectors learn of
                    // it, even though the caller only receives null.
                    controller.messageFlow.emit(ChannelError2.RESPONSE_TIMED_OUT)
                } else {
                    if (Log.isLoggable(
                            WatchFaceEditingChannelControllerImpl.logTag,
                            if (isUserBuild()) Log.DEBUG else Log.INFO
                        )
                    ) {
                        for (chunk in "Completing response for ${editRequest.requestId}"
                            .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                            Log.d(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                        }
                    }
                }
                // Completes the caller's deferred with the response, or with null after a timeout.
                editRequest.response.complete(response)
            } catch (cancelledException: CancellationException) {
                if (Log.isLoggable(WatchFaceEditingChannelControllerImpl.logTag, Log.ERROR)) {
                    for (chunk in "Job cancelled while processing request: ${editRequest.requestId}"
                        .chunked(4064 - WatchFaceEditingChannelControllerImpl.logTag.length)) {
                        Log.e(WatchFaceEditingChannelControllerImpl.logTag, chunk)
                    }
                }
                // Completing with null on cancellation releases the awaiting caller instead of
                // leaving it suspended.
                editRequest.response.complete(null)
            }
        }
    }
}
