/*
 * Each call returns a new CoroutineScope with its own Job on the model's main dispatcher.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class MainScopeProvider(
    private val model: PhoneSwitchingModel
) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(model.mainCoroutineDispatcher.dispatcher)
    }
}
