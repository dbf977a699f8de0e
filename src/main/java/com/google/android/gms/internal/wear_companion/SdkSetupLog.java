/*
 * Holds one shared logger that prefixes setup SDK messages with "[SdkSetupLogger]".
 */
package com.google.android.gms.internal.wear_companion;

public final class SdkSetupLog {
    public static final TaggedLogger getLogTag() {
        return logTag;
    }

    private static final TaggedLogger logTag = app.setup.SetupLog.getLogger().withPrefix("[SdkSetupLogger]");
}
