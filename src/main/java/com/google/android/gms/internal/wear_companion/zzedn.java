package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's LockScreenModelImpl. */
public interface zzedn {
    zzedo zza();
}
