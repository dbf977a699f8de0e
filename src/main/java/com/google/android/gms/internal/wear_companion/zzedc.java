package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's backup settings model (BackupSettingsModelImpl); the SDK component's factory for it implements this. */
public interface zzedc {
    zzedd zza();
}
