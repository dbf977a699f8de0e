package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's WifiSetupController. */
public interface zzgcq {
    zzgcr zza();
}
