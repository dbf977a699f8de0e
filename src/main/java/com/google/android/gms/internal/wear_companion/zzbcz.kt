package com.google.android.gms.internal.wear_companion

import talveria.TalveRiaEventBuilder

/**
 * Builds a TalveRiaEvent from the provided builder. Any other builder type throws
 * ClassCastException.
 */
class zzbcz(private val zza: zzijt) : zzhkw {
    override fun zzb(): Any {
        val builder = zza.zzb()
        return (builder as TalveRiaEventBuilder).build()
    }
}
