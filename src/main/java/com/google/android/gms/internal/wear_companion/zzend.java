package com.google.android.gms.internal.wear_companion;

/** Injects a setup engine (SetupEngineImpl); the engine looks it up in the SDK's component. */
public interface zzend extends ValueSink<Object> {
}
