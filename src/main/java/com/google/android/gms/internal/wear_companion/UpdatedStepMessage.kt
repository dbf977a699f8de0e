/*
 * Builds a log line giving the engine's setup state key and its current step, both read when
 * invoked.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class UpdatedStepMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        val step: SetupStep? = engine.step
        return "(${engine.setupStateKey}) Updated current step to $step"
    }
}
