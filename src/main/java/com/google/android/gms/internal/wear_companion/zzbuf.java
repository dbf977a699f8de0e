package com.google.android.gms.internal.wear_companion;

public interface zzbuf {
    /**
     * Callback for an int value. zzb also carries a string with it.
     */
    void zza(int value);

    void zzb(String str, int value);
}
