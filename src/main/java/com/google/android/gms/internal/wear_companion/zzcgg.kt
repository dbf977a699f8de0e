package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Lambda

/**
 * Forwards each device info update to EsimModel.zzE for the model it captured.
 */
internal class zzcgg(
    private val zza: EsimModel,
) : Lambda<Unit>(1), (o9.a_2) -> Unit {

    override fun invoke(deviceInfo: o9.a_2) {
        EsimModel.zzE(zza, deviceInfo)
    }
}
