/*
 * Builds a log line naming the engine's current step, read when invoked; a null step prints as
 * null.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class StoppedMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        val step: SetupStep? = engine.step
        return "Stopped $step"
    }
}
