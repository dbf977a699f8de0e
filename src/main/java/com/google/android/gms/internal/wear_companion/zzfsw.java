package com.google.android.gms.internal.wear_companion;

/** Injects a watch's screen info model (WatchScreenInfoModelImpl); the model looks it up in the SDK's component. */
public interface zzfsw extends ValueSink<Object> {
}
