package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.Configuration

// The carrier table's fields (Configuration, CarrierConfigurations) as the carrier configuration
// provider and the profile cache read them: as properties.

internal val CarrierConfigurations.configurations: List<Configuration>
  get() = configurations()
internal val CarrierConfigurations.configs: List<Configuration>
  get() = configurations()
internal val Configuration.subscriptionId: Int?
  get() = subscriptionId()
internal val Configuration.carrierIds: List<String>
  get() = carrierIds()
internal val Configuration.excludedCarriers: List<String>
  get() = excludedCarriers()
@JvmName("excludedCarriersOf")
internal fun Configuration.getExcludedCarriers(): List<String> = excludedCarriers()
internal val Configuration.setupMechanisms: List<Configuration.SetupMechanism>
  get() = setupMechanisms()
internal val Configuration.mccMnc: String?
  get() = mccMnc()
internal val Configuration.carrierName: String?
  get() = carrierName()
internal val Configuration.apn: String?
  get() = apn()
internal val Configuration.smdsAddress: String?
  get() = smdsAddress()
internal val Configuration.profileName: String?
  get() = profileName()
internal val Configuration.iccid: String?
  get() = iccid()
internal val Configuration.countryCode: String?
  get() = countryCode()
internal val Configuration.spn: String?
  get() = spn()
internal val Configuration.operatorLabel: String?
  get() = operatorLabel()
internal val Configuration.language: String?
  get() = language()
internal val Configuration.authenticationMechanisms: List<Configuration.AuthenticationMechanism>
  get() = authenticationMechanisms()
internal val Configuration.supportedLocales: List<String>
  get() = supportedLocales()
internal val Configuration.allowedNetworks: List<String>
  get() = allowedNetworks()

/** The carrier table has no logo for a carrier. */
internal val Configuration.logoUrl: String?
  get() = null

/** The carrier table says nothing of a reboot after a profile download: none is needed. */
internal val Configuration.rebootNeeded: Boolean
  get() = false
