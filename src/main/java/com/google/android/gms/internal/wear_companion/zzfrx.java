package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of the watch device info model. */
public interface zzfrx {
    zzfry zza();
}
