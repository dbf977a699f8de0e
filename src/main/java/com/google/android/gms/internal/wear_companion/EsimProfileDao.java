/*
 * Declares the Room data access operations for cached eSIM profiles, keyed by peer id or ICCID.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface EsimProfileDao {
    List zza(String peerId);
    void zzb(String peerId);
    void zzc(String iccid);
    void zzd(EsimProfileCache cache);
    void zze(String peerId);
    void zzf(String iccid);
}
