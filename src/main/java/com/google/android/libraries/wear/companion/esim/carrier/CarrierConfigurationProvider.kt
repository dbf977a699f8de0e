package com.google.android.libraries.wear.companion.esim.carrier

import android.net.Uri
import esim.PhoneSubscription

/** The carrier configuration provider under the name its implementation gives it. */
typealias CarrierConfigProvider = CarrierConfigurationProvider

/** The entitlement platform of the matched carrier: the carrier type ([CarrierType.NONE] for none). */
typealias CarrierPlatform = CarrierType

/**
 * The carrier the eSIM setup is working for: the configuration matched to the phone's subscription
 * (or its SIM) and what it offers. In the carrier table a configuration's `subscriptionId` is the
 * carrier id, its `carrierIds` the service provider names and its `excludedCarriers` the MCC-MNC
 * values a watch profile of that carrier may show.
 */
interface CarrierConfigurationProvider : CarrierConfig {
  val serviceProviderNames: List<String>
    get() = carrierIds
  val mccMncValues: List<String>
    get() = excludedCarriers
  val currentConfig: Configuration?
  val isDefaultSmdpSupported: Boolean
  val isDefaultSmdsSupported: Boolean
  val isDefaultCarrier: Boolean
  val isOdsaSupported: Boolean
  val isQrCodeSupported: Boolean
  val isSecure: Boolean

  /** A test configuration is in force: phone subscriptions don't change it. */
  val isUsingTestConfig: Boolean
  val isDataRoamingRequired: Boolean

  /** Whether the carrier lets the watch's profile roam. */
  val isRoamingAllowed: Boolean
    get() = currentConfig?.isRoamingAllowed() == true
  val subscriptionId: Int
  val dialUri: Uri?
  val carrierPlatform: CarrierPlatform
  val simIdentifier: Any
  val apn: String?
  val smdsAddress: String?
  val profileName: String?
  val iccid: String?
  val countryCode: String
  val spn: String?
  val operatorLabel: String?
  val language: String
  val logoUrl: String?
  val authenticationMechanisms: List<Configuration.AuthenticationMechanism>
  val excludedCarriers: List<String>
  val supportedLocales: List<String>
  val carrierIds: List<String>
  val allowedNetworks: List<String>
  val isDefaultProfile: Boolean
  val isOtaEnabled: Boolean
  val isVolte: Boolean

  fun getSimSlotIndex(): Int

  /** The carrier's own app, whose provisioning service hands out activation codes (Fi); null when none. */
  fun getCarrierAppPackage(): String? = packageName

  /** The carrier's default SM-DP+ server, which holds its profiles for a watch ("" when none). */
  val defaultSmdpAddress: String
    get() = currentConfig?.smdpAddress().orEmpty()

  /** The carrier names a profile of the default SM-DP+ server may carry: the service provider names. */
  fun getSupportedCarrierNames(): List<String> = serviceProviderNames

  /** The ICCID of the carrier's default profile, when its configuration names one. */
  fun defaultIccid(): String? = currentConfig?.iccid()

  /** Matches [subscription] (the SIM when null) against [configs] and makes that the carrier. */
  fun updateConfiguration(configs: CarrierConfigurations, subscription: PhoneSubscription?)

  fun reset()

  fun setTestConfig(config: Configuration)

  override fun getCarrierId(): Int = subscriptionId

  override fun getCarrierName(): String = operatorLabel.orEmpty()

  override fun getMccMncs(): List<String> = mccMncValues

  override fun getPrimaryIccid(): Any = simIdentifier

  /** The carrier's support number as a dial URI (empty when none). */
  val supportContactNumber: Uri
    get() = dialUri ?: Uri.EMPTY

  /** The carrier's support page. */
  val supportUrl: String?
    get() = spn

  /** The carrier's support is reached by dialling its support number. */
  override fun supportUri(): Uri? = dialUri

  /** The carrier's support page, which the carrier table keeps as the configuration's spn. */
  override fun supportNumber(): String? = spn

  override fun getSlotIndex(): Int = getSimSlotIndex()

  override fun getEntitlementType(): CarrierType = carrierPlatform

  // The carrier table holds the entitlement server's URL in the country code column; a local
  // entitlement server (esim.entitlement.url) takes the place of the carrier's.
  override fun getEntitlementServerUrl(): String = System.getProperty("esim.entitlement.url") ?: countryCode

  override fun getUserAgent(): String = currentConfig?.userAgent().orEmpty()

  override fun getCustomAppId(): String? = null

  override fun isEsimRequest(): Boolean = false

  override fun isMobileDataOnly(): Boolean = false

  override fun getAllowlist(): List<String> = allowedNetworks

  override fun isEsimEnabled(): Boolean = currentConfig?.isEsimEnabled() == true

  override fun getResultCode(): String? = null

  override fun getDeviceInfo(): String? = null

  override fun getCarrierInfo(): String? = null
}
