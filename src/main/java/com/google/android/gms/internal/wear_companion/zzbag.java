package com.google.android.gms.internal.wear_companion;

/** Injects a watch's WearRestoreModelImpl; the model looks it up in the SDK's component. */
public interface zzbag extends ValueSink<Object> {
}
