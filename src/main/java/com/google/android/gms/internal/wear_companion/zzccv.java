/*
 * Declares a profile-store contract: a suspending read by iccid that takes a Kotlin continuation,
 * edits and removal by iccid, and registration of a communicator and a listener.
 */
package com.google.android.gms.internal.wear_companion;

public interface zzccv {
    Object zza(String iccid, kotlin.coroutines.Continuation callback);
    void zzb(String iccid, kotlin.jvm.functions.Function1 edit);
    void zzc(String iccid);
    void zzd(String iccid, String name);
    void zze(String iccid, int status);
    void zzf(zzceo profile, String iccid);
    void zzg(EsimCommunicator communicator);
    void zzh(fa.f_2 listener);
    void zzi(String key, String value);
}
