package com.google.android.gms.internal.wear_companion;

/** Injects a watch's watch faces model (WatchFacesModelImpl); the model looks it up in the SDK's component. */
public interface zzfyu extends ValueSink<Object> {
}
