/*
 * Supplies a fixed list of six eSIM carrier configurations, three labelled "Orange" and three
 * labelled "Vodafone", built with the wear companion library's Configuration builder and wrapped
 * in a CarrierConfigurations object. The entries differ in setup mechanism (QR code, ODSA or
 * both), authentication mechanism, excluded carrier codes, roaming flags and the regex lists of
 * HTTPS hosts allowed for each carrier. Some setters receive values whose form does not match
 * their names: setCountryCode is given an HTTPS endpoint, setLanguage a digit string, and setSpn
 * and setProfileName web or store links; their meaning is set by the library.
 */
package com.torsazo.companion.sos.base

import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.carrier.Configuration.AuthenticationMechanism
import com.google.android.libraries.wear.companion.esim.carrier.Configuration.SetupMechanism
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import esim.CarrierConfigsProvider

/**
 * Keeps no state; every call builds new Configuration objects.
 */
class CarrierConfigProvider : CarrierConfigsProvider {

  /**
   * countryCode is never read, so any value, including null, returns the same six entries.
   */
  override fun getCarrierConfigurations(countryCode: String?): CarrierConfigurations {
    val orange =
      Configuration.builder()
        .setSubscriptionId(32)
        .setOperatorLabel("Orange")
        .carrierIds(listOf("Orange", "Orange F"))
        .setCarrierName("TS43_V1")
        .setEsimEnabled(true)
        .setVolte(true)
        .authenticationMechanisms(listOf(AuthenticationMechanism.EAP_AKA))
        .excludedCarriers(listOf("20800", "20801", "20802"))
        .setupMechanisms(listOf(SetupMechanism.ODSA))
        .setCountryCode("https://aes.mnc001.mcc208.pub.3gppnetwork.org")
        .setRoamingAllowed(true)
        .allowedNetworks(
          listOf(
            "https://(.*?)\\.(orang(e|eads).fr|woopic.com|tiqcdn.com)",
          ),
        )
        .setLanguage("32382720485")
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .build()

    // This is a minimal QR-code-only entry with no carrier name, endpoint, authentication
    // mechanism or allowed networks; it leaves roaming unset, unlike the main Orange entry.
    val orangeQR =
      Configuration.builder()
        .setSubscriptionId(678)
        .setOperatorLabel("Orange")
        .carrierIds(listOf("Orange"))
        .excludedCarriers(listOf("21403"))
        .setupMechanisms(listOf(SetupMechanism.QR_CODE))
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .build()

    // It matches orangeQR in every field except its subscription id and its single excluded
    // carrier code.
    val orangeOther =
      Configuration.builder()
        .setSubscriptionId(1659)
        .setOperatorLabel("Orange")
        .carrierIds(listOf("Orange"))
        .excludedCarriers(listOf("26003"))
        .setupMechanisms(listOf(SetupMechanism.QR_CODE))
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .build()

    val vodafoneUk =
      Configuration.builder()
        .setSubscriptionId(28)
        .setOperatorLabel("Vodafone")
        .carrierIds(listOf("Vodafone", "vodafone UK"))
        .setCarrierName("TS43_V1")
        .authenticationMechanisms(listOf(AuthenticationMechanism.EAP_AKA))
        .excludedCarriers(listOf("23415", "23491"))
        .setupMechanisms(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .setCountryCode("https://entsrv-uk.vodafone.com:5443/DEGDROIDInterfaceTS43")
        .allowedNetworks(
          listOf(
            "https://(.*?)\\.digital.nuance.com",
            "https://(.*?)\\.vodafone.(com|co.uk)",
            "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
          ),
        )
        .setLanguage("550901521281")
        .setMccMnc("191")
        .setSpn(
          "https://support.vodafone.co.uk/Account-bill-and-top-up/Vodafone-OneNumber/",
        )
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .setRoamingAllowed(true)
        .build()

    // Vodafone ES is the only entry using OIDC authentication, and it lists five carrier ids,
    // including both "vodafone" and "Vodafone". It does not set roaming allowed.
    val vodafoneEs =
      Configuration.builder()
        .setSubscriptionId(26)
        .setOperatorLabel("Vodafone")
        .carrierIds(
          listOf(
            "vodafone",
            "Vodafone",
            "vodafone ES",
            "Personal",
            "Profesional",
          ),
        )
        .setCarrierName("TS43_V1")
        .authenticationMechanisms(listOf(AuthenticationMechanism.OIDC))
        .excludedCarriers(listOf("21401"))
        .setupMechanisms(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .setCountryCode("https://es-es.vodafone.com:5446/DEGDROIDInterface")
        .allowedNetworks(
          listOf(
            "https://(.?).digital.nuance.com",
            "https://(.?).vodafone.(com|es)",
            "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
          ),
        )
        .setProfileName("https://play.google.com/store/apps/details?id=es.vodafone.mobile.mivodafone")
        .setMccMnc("22122")
        .setSpn(
          "https://www.vodafone.es/c/particulares/es/mas-con-vodafone/objetos-conectados/vodafone-onenumber/",
        )
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .build()

    val vodafoneDe =
      Configuration.builder()
        .setSubscriptionId(25)
        .setOperatorLabel("Vodafone")
        .carrierIds(listOf("Vodafone", "Vodafone.de"))
        .excludedCarriers(listOf("26202"))
        .setCarrierName("TS43_V1")
        .setupMechanisms(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .authenticationMechanisms(listOf(AuthenticationMechanism.EAP_AKA))
        .setCountryCode("https://es-de.vodafone.com:5445/DEGDROIDInterfaceTS43")
        .setRoamingAllowed(true)
        .allowedNetworks(
          listOf(
            "https://(.*?)\\.vodafone\\.(com|de)",
            "https://vodafone\\.de",
            "https://(.*?)\\.(googl(e|eapis)|gstatic)\\.com",
          ),
        )
        .setProfileName("https://play.google.com/store/apps/details?id=com.appseleration.android.selfcare")
        .setMccMnc("191")
        .setSpn("https://vodafone.de/eSIM")
        .setDataRoamingRequired(true)
        .setDefaultCarrier(false)
        .build()

    // The entries keep this order in the result, and the three Orange entries stay separate even
    // though they share an operator label.
    return CarrierConfigurations.builder()
      .configurations(
        listOf(orange, orangeQR, orangeOther, vodafoneUk, vodafoneEs, vodafoneDe),
      )
      .build()
  }
}
