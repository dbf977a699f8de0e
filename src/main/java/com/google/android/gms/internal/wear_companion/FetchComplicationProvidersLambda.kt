/*
 * Pushes a received list into the model as complication providers, then signals the waiting
 * deferred.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

internal class FetchComplicationProvidersLambda(
    private val model: WatchFacesModelImpl,
    private val collector: CompletableDeferred<Unit>,
) : suspend (List<*>) -> Unit {
    override suspend fun invoke(value: List<*>) {
        model.updateComplicationProviders(value)
        // Completion happens only after the update returns, so if the update throws, the deferred
        // stays incomplete.
        collector.complete(Unit)
    }
}
