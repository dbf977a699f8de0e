package com.google.android.gms.internal.wear_companion;

/** Injects a watch's AssistantSetupController; the controller looks it up in the SDK's component. */
public interface zzayo extends ValueSink<Object> {
}
