package com.google.android.gms.internal.wear_companion

/**
 * Forwards to zzgdf.zzm with the stored model.
 */
internal class zzgde(private val model: zzgdf) : () -> Unit {
    override fun invoke() {
        zzgdf.zzm(model)
    }
}
