/*
 * Holds twelve fixed byte arrays and exposes them through twelve static getters whose letters
 * don't match the field letters; for example, zza() returns zzg and zzk() returns zza.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzbtc {
    /**
     * The lengths differ: zza to zzc hold two bytes, zze to zzj hold six, and zzd, zzk and zzl
     * hold seven.
     */
    private static final byte[] zza = {0, -1};
    private static final byte[] zzb = {0, 20};
    private static final byte[] zzc = {0, 19};
    private static final byte[] zzd = {0, -1, 0, 0, 0, 0, -1};
    private static final byte[] zze = {0, 20, 0, 0, 0, 0};
    private static final byte[] zzf = {0, 19, 0, 0, 0, 0};
    private static final byte[] zzg = {5, 19, 0, 0, 0, 0};
    private static final byte[] zzh = {-1, -1, 0, 0, 0, 0};
    private static final byte[] zzi = {5, 20, 0, 0, 0, 0};
    private static final byte[] zzj = {-1, -1, 0, 0, 0, 0};
    private static final byte[] zzk = {6, 20, 0, 0, 0, 0, 1};
    private static final byte[] zzl = {-1, -1, 0, 0, 0, 0, -1};

    /**
     * Each getter returns the stored static array itself, so a caller that writes into it changes
     * what every later call returns.
     */
    public static final byte[] zza() {
        return zzg;
    }

    public static final byte[] zzb() {
        return zzh;
    }

    public static final byte[] zzc() {
        return zzi;
    }

    public static final byte[] zzd() {
        return zzj;
    }

    public static final byte[] zze() {
        return zzk;
    }

    public static final byte[] zzf() {
        return zzl;
    }

    public static final byte[] zzg() {
        return zzb;
    }

    public static final byte[] zzh() {
        return zzc;
    }

    public static final byte[] zzi() {
        return zzf;
    }

    public static final byte[] zzj() {
        return zze;
    }

    public static final byte[] zzk() {
        return zza;
    }

    public static final byte[] zzl() {
        return zzd;
    }
}
