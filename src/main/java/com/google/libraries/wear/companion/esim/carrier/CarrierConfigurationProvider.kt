package com.google.android.libraries.wear.companion.esim.carrier

/**
 * The carrier the eSIM setup is working for: its carrier id and the service provider names and
 * MCC-MNC values a watch profile of that carrier may show.
 */
interface CarrierConfigurationProvider {
  val carrierId: Int
  val serviceProviderNames: List<String>
  val mccMncValues: List<String>
}
