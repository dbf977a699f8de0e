package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface zzcco {
    List zza(String peerId);
    void zzb(String peerId);
    void zzc(String iccid);
    void zzd(zzccn cache);
    void zze(String peerId);
    void zzf(String iccid);
}
