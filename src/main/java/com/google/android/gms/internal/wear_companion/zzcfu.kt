/*
 * Converts a u9.a_2 completion status into an integer code from zzgkw by testing its runtime type.
 * zzcfv keeps one shared instance in its companion, and zzcfw uses it to record the code in its
 * builder.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

class zzcfu private constructor() {

    /**
     * This is the only constructor reachable from outside; the marker is ignored and may be null.
     */
    constructor(marker: DefaultConstructorMarker?) : this()

    /**
     * The checks run in the order written and the first matching type wins, so a status that is an
     * instance of more than one listed type gets the earlier code. For example, a u9.n_2 status
     * returns zzgkw.zzc.
     */
    fun zza(completionStatus: u9.a_2): Int {
        if (completionStatus is u9.i_2) {
            return zzgkw.zzb
        }
        if (completionStatus is u9.n_2) {
            return zzgkw.zzc
        }
        if (completionStatus is u9.o_2) {
            return zzgkw.zzd
        }
        if (completionStatus is u9.k_2) {
            return zzgkw.zze
        }
        if (completionStatus is u9.j_2) {
            return zzgkw.zzf
        }
        if (completionStatus is u9.f_2) {
            return zzgkw.zzg
        }
        if (completionStatus is u9.m_2) {
            return zzgkw.zzh
        }
        if (completionStatus is u9.a_2.b_2) {
            return zzgkw.zzi
        }
        if (completionStatus is u9.a_2.a_3) {
            return zzgkw.zzj
        }
        if (completionStatus is u9.g_2) {
            return zzgkw.zzk
        }
        if (completionStatus is u9.l_2) {
            return zzgkw.zzl
        }
        if (completionStatus is u9.h_2) {
            return zzgkw.zzm
        }
        // A status of any other type throws NoWhenBranchMatchedException, so a new subtype needs
        // its own check above.
        throw NoWhenBranchMatchedException()
    }
}
