package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's Active Unlock model (ActiveUnlockModelImpl); the SDK component's factory for it implements this. */
public interface zzeco {
    zzecp zza();
}
