/*
 * Updates the activation of installed profiles in an EsimModel, given an ICCID. It rebuilds the
 * installedProfiles list, giving the new activation to each profile whose c().e() equals the ICCID
 * and keeping a() for the rest, then passes the list to EsimModel.zzG.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.ProfileActivation
import kotlin.jvm.internal.Lambda

internal class zzcga(
    private val zza: EsimModel,
) : Lambda<Unit>(2), (String, ProfileActivation) -> Unit {

    override fun invoke(p1: String, p2: ProfileActivation) {
        zza(p1, p2)
    }

    @Suppress("UNCHECKED_CAST")
    fun zza(iccid: String, activation: ProfileActivation) {
        // If installedProfiles has no value, nothing is updated. Every matching profile gets the
        // activation, not just the first. With profiles A and B and the ICCID of B, the new list
        // holds A unchanged and B with the new activation.
        val currentValue = zza.installedProfiles.currentValue as List<o9.b_2>?
        if (currentValue != null) {
            val model = zza
            // Replaces the activation of the profile with the matching ICCID.
            val updated = currentValue.map { profile ->
                o9.b_2(
                    profile.c(),
                    if (iccid == profile.c().e()) activation else profile.a(),
                    profile.b(),
                )
            }
            EsimModel.zzG(model, updated)
        }
    }
}
