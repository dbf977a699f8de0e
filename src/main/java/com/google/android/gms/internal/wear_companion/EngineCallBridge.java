/*
 * Forwards to sendCallAction with the listener's step and error type, always passing false. The
 * value, flag and marker arguments are never read.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupStep;

public final class EngineCallBridge {
    public static void callWithDefaults(CallEventListener eventListener, SetupStep setupStep, DiscoveryErrorType discoveryErrorType, boolean value, int flag, Object constructorMarker) {
        eventListener.sendCallAction(setupStep, discoveryErrorType, false);
    }
}
