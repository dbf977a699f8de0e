/*
 * Calls EsimModel.zzz on the captured model each time it is invoked; it takes no arguments and
 * returns nothing.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Lambda

internal class zzcgc(
    private val zza: EsimModel,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        EsimModel.zzz(zza)
    }
}
