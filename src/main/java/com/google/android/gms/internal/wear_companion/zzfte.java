package com.google.android.gms.internal.wear_companion;

/** Injects a watch's VersionInfoModelImpl; the model looks it up in the SDK's component. */
public interface zzfte extends ValueSink<Object> {
}
