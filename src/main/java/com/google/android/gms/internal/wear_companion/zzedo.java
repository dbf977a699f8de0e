package com.google.android.gms.internal.wear_companion;

/** Injects a watch's LockScreenModelImpl; the model looks it up in the SDK's component. */
public interface zzedo extends ValueSink<Object> {
}
