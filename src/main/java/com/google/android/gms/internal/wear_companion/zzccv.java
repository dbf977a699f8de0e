package com.google.android.gms.internal.wear_companion;

public interface zzccv {
    Object zza(String iccid, xs.a_2 callback);
    void zzb(String iccid, et.l_2 edit);
    void zzc(String iccid);
    void zzd(String iccid, String name);
    void zze(String iccid, int status);
    void zzf(zzceo profile, String iccid);
    void zzg(zzcex communicator);
    void zzh(fa.f_2 listener);
    void zzi(String key, String value);
}
