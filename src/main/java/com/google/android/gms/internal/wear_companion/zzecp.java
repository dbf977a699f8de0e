package com.google.android.gms.internal.wear_companion;

/** Injects a watch's ActiveUnlockModelImpl; the model looks it up in the SDK's component. */
public interface zzecp extends ValueSink<Object> {
}
