package com.google.android.gms.internal.wear_companion;

/** Injects a watch's BackupSettingsModelImpl; the model looks it up in the SDK's component. */
public interface zzedd extends ValueSink<Object> {
}
