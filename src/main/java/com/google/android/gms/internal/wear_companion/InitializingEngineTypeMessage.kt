package com.google.android.gms.internal.wear_companion

internal class InitializingEngineTypeMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        // The emulator comes from the engine's connection hint, read at invocation time.
        val emulatorId = engine.connectionHint?.emulatorId
        return "Initializing SetupEngine for emulator $emulatorId"
    }
}
