package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's licenses data item fetcher. */
public interface zzgay {
    zzgaz zza();
}
