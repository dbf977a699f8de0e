package com.google.android.gms.internal.wear_companion;

/** Injects a watch's GoogleAccountsModel; the model looks it up in the SDK's component. */
public interface zzaww extends ValueSink<Object> {
}
