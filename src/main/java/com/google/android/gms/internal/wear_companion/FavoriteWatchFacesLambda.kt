/*
 * Suspends on model.ensureInitialized() when invoked and ignores the scope passed in.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class FavoriteWatchFacesLambda(
    private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.ensureInitialized()
    }
}
