package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's version info model (VersionInfoModelImpl); the SDK component's factory for it implements this. */
public interface zzftd {
    zzfte zza();
}
