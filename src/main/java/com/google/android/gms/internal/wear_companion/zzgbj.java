package com.google.android.gms.internal.wear_companion;

/** Injects a watch's licenses model (LicensesModelImpl); the model looks it up in the SDK's component. */
public interface zzgbj extends ValueSink<Object> {
}
