package com.google.android.gms.internal.wear_companion

import app.style.EsimConfiguration
import esim.CarrierConfigsProvider

/**
 * An eSIM configuration that can match watch profiles to phone subscriptions through the carrier
 * map of non-primary ICCIDs as well ([zza] true).
 */
open class zzcqj(
    carrierConfigsProvider: CarrierConfigsProvider?,
    isCarrierConfigsOverrideEnabled: Boolean?,
    private val matchesCarrierMap: Boolean,
) : EsimConfiguration(carrierConfigsProvider, isCarrierConfigsOverrideEnabled) {
  fun zza(): Boolean = matchesCarrierMap
}
