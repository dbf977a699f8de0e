/*
 * Holds one shared logger whose prefix joins "[Engine]" with a fixed version string for every
 * engine message.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupLog;

public final class EngineLog {
    private static final TaggedLogger logTag = SetupLog.getLogger().withPrefix("[Engine]" + "v2.25.3");

    public static final TaggedLogger getLogTag() {
        return logTag;
    }
}
