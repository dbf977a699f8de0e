package com.google.android.gms.internal.wear_companion

internal class InitializingEngineTypeMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        // Both values come from the engine's connection hint, read at invocation time.
        val type = engine.connectionHint.connectionType
        val label = engine.connectionHint.label
        return "Initializing SetupEngine for $type $label"
    }
}
