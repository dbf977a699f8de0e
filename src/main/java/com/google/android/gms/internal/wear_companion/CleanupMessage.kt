/*
 * Builds a cleanup log line tagged with the engine's setup state key, read on each call.
 */
package com.google.android.gms.internal.wear_companion

internal class CleanupMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String = "(${engine.setupStateKey}) cleanup"
}
