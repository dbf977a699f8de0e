/*
 * Coroutine body that runs the model's collection of watch face editing requests.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class WatchFaceEditingRequestsLambda(
    private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectEditingRequests()
    }
}
