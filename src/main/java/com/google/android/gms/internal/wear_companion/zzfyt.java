package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's watch faces model (WatchFacesModelImpl); the SDK component's factory for it implements this. */
public interface zzfyt {
    zzfyu zza();
}
