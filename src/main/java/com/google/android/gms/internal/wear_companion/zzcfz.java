package com.google.android.gms.internal.wear_companion;

/** Injects a watch's eSIM model (EsimModel); the model looks it up in the SDK's component. */
public interface zzcfz extends ValueSink<Object> {
}
