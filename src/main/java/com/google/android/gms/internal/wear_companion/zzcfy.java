package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's eSIM model (EsimModel). */
public interface zzcfy {
    zzcfz zza();
}
