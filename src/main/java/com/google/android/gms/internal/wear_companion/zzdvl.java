package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's phone switching model. */
public interface zzdvl {
    zzdvm zza();
}
