package com.google.android.libraries.wear.companion.esim.carrier

import esim.PhoneSubscription

/** The carrier configuration provider as the eSIM profile handling service drives it. */
interface CarrierConfigController : CarrierConfigurationProvider {
  /** Makes the configuration of [configs] that matches [subscription] (the SIM when null) the carrier. */
  fun applyConfig(configs: CarrierConfigurations, subscription: PhoneSubscription?) = updateConfiguration(configs, subscription)

  /** Several active subscriptions: none is chosen. */
  fun resetSelection() = reset()
}
