package com.google.android.gms.internal.wear_companion

/**
 * Awaiter for the next response to a new editor request
 *
 * @param channelController to fetch the next response
 */
internal class ChannelResponseLoader(
    private val channelController: WatchFaceEditingChannelControllerImpl
) {

    /**
     * Await the response to a previous [EditRequest]
     */
    suspend fun load(): ChannelResponse? {
        // Returns null when no end-session is pending; otherwise suspends until that deferred
        // completes.
        return channelController
            .getPendingEndSession()
            ?.await()
    }
}
