package com.google.android.gms.internal.wear_companion;

/**
 * One callback per item type, zzbyc through zzbyl, each taking a single item.
 */
public interface zzbyb {
    void zza(zzbyc item);

    void zzb(zzbyd item);

    void zzc(zzbye item);

    void zzd(zzbyf item);

    void zze(zzbyg item);

    void zzf(zzbyh item);

    void zzg(zzbyi item);

    void zzh(zzbyj item);

    void zzi(zzbyk item);

    void zzj(zzbyl item);
}
