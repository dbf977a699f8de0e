package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's restore model (WearRestoreModelImpl); the SDK component's factory for it implements this. */
public interface zzbaf {
    zzbag zza();
}
