package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's GoogleAccountsModel. */
public interface zzawv {
    zzaww zza();
}
