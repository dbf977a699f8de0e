package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's screen info model (WatchScreenInfoModelImpl); the SDK component's factory for it implements this. */
public interface zzfsv {
    zzfsw zza();
}
