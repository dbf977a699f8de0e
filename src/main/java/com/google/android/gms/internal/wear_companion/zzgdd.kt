package com.google.android.gms.internal.wear_companion

/**
 * Forwards to zzgdf.zzl with the stored model.
 */
internal class zzgdd(private val model: zzgdf) : () -> Unit {
    override fun invoke() {
        zzgdf.zzl(model)
    }
}
