package com.google.android.gms.internal.wear_companion;

/** Injects a watch's WifiSetupController; the controller looks it up in the SDK's component. */
public interface zzgcr extends ValueSink<Object> {
}
