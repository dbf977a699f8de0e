package app.style

import esim.CarrierConfigsProvider

/**
 * Configuration required for eSIMs.
 *
 * @param carrierConfigsProvider an object that provides metadata related to carriers associated
 *   with SIM cards.
 * @param isCarrierConfigsOverrideEnabled whether the carrier configurations provided by
 *   [carrierConfigsProvider] override the default ones. Default is true.
 */
open class EsimConfiguration(
  val carrierConfigsProvider: CarrierConfigsProvider? = null,
  val isCarrierConfigsOverrideEnabled: Boolean? = true,
)
