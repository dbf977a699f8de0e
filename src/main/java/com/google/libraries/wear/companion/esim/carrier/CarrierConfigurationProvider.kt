package com.google.android.libraries.wear.companion.esim.carrier

import esim.PhoneSubscription

/**
 * The carrier the eSIM setup is working for: its carrier id and the service provider names and
 * MCC-MNC values a watch profile of that carrier may show, the configuration matched to the
 * phone's subscription and the setup mechanisms it offers.
 */
interface CarrierConfigurationProvider {
  val carrierId: Int
  val serviceProviderNames: List<String>
  val mccMncValues: List<String>
  val carrierName: String
  val currentConfig: Configuration?
  val isDefaultSmdpSupported: Boolean
  val isDefaultSmdsSupported: Boolean
  val isOdsaSupported: Boolean
  val isQrCodeSupported: Boolean

  /** A test configuration is in force: phone subscriptions don't change it. */
  val isUsingTestConfig: Boolean

  /** Matches [subscription] (the SIM when null) against [configs] and makes that the carrier. */
  fun updateConfiguration(configs: CarrierConfigurations, subscription: PhoneSubscription?)
}
