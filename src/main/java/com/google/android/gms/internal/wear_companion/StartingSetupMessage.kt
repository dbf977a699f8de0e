/*
 * Builds a start-of-setup log line with the connection type from the engine's setup state. If the
 * state or its connection user type is null, the type prints as null.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class StartingSetupMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        val setupState: SetupState? = engine.getSetupState()
        val connectionType: ConnectionType? =
            setupState?.connectionUserType?.connectionType
        return "Starting setup for connection type $connectionType"
    }
}
