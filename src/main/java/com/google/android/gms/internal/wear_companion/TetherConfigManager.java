/*
 * Declares one suspending call that applies a ConnectionType to the device at the given address.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.model.ConnectionType;

public interface TetherConfigManager {
    Object setTetherConfig(String deviceAddress, ConnectionType connectionType,
            kotlin.coroutines.Continuation continuation);
}
