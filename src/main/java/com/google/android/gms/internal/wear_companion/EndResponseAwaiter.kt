/*
 * Suspends until the end request's deferred completes and returns its value, which can be null.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

internal class EndResponseAwaiter(
    private val deferredResponse: CompletableDeferred<ChannelResponse?>
) {
    suspend operator fun invoke(): ChannelResponse? {
        return deferredResponse.await()
    }
}
