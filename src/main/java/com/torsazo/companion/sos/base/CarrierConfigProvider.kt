package com.torsazo.companion.sos.base

import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.carrier.Configuration.AuthenticationMechanism
import com.google.android.libraries.wear.companion.esim.carrier.Configuration.SetupMechanism
import com.google.android.libraries.wear.companion.esim.carrier.a_2
import esim.CarrierConfigsProvider

/**
 * Supplies a fixed carrier table; nothing in it depends on device or network state.
 */
class CarrierConfigProvider : CarrierConfigsProvider {

  /**
   * countryCode is never read, so every caller gets the same six entries for any code, including
   * null.
   */
  override fun getCarrierConfigurations(countryCode: String?): a_2 {
    // The whole table is rebuilt on every call; nothing is cached here.
    val orange =
      Configuration.a()
        .i(32)
        .n("Orange")
        .z(listOf("Orange", "Orange F"))
        .B("TS43_V1")
        .l(true)
        .k(true)
        .d(listOf(AuthenticationMechanism.EAP_AKA))
        .t(listOf("20800", "20801", "20802"))
        .A(listOf(SetupMechanism.ODSA))
        .o("https://aes.mnc001.mcc208.pub.3gppnetwork.org")
        .s(true)
        .F(
          listOf(
            "https://(.*?).(orang(e|eads).fr|woopic.com|tiqcdn.com)",
          ),
        )
        .p("32382720485")
        .E(true)
        .u(false)
        .a()

    // This entry and orangeOther share the name "Orange" with the first entry but list only
    // QR_CODE setup.
    val orangeQR =
      Configuration.a()
        .i(678)
        .n("Orange")
        .z(listOf("Orange"))
        .t(listOf("21403"))
        .A(listOf(SetupMechanism.QR_CODE))
        .E(true)
        .u(false)
        .a()

    val orangeOther =
      Configuration.a()
        .i(1659)
        .n("Orange")
        .z(listOf("Orange"))
        .t(listOf("26003"))
        .A(listOf(SetupMechanism.QR_CODE))
        .E(true)
        .u(false)
        .a()

    // The three Vodafone entries repeat the same Google-hosts pattern; keep them in step when one
    // changes.
    val vodafoneUk =
      Configuration.a()
        .i(28)
        .n("Vodafone")
        .z(listOf("Vodafone", "vodafone UK"))
        .B("TS43_V1")
        .d(listOf(AuthenticationMechanism.EAP_AKA))
        .t(listOf("23415", "23491"))
        .A(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .o("https://entsrv-uk.vodafone.com:5443/DEGDROIDInterfaceTS43")
        .F(
          listOf(
            "https://(.*?).digital.nuance.com",
            "https://(.*?).vodafone.(com|co.uk)",
            "https://(.*?).(googl(e|eapis)|gstatic).com",
          ),
        )
        .p("550901521281")
        .C("191")
        .D(
          "https://support.vodafone.co.uk/Account-bill-and-top-up/Vodafone-OneNumber/",
        )
        .E(true)
        .u(false)
        .s(true)
        .a()

    val vodafoneEs =
      Configuration.a()
        .i(26)
        .n("Vodafone")
        .z(
          listOf(
            "vodafone",
            "Vodafone",
            "vodafone ES",
            "Personal",
            "Profesional",
          ),
        )
        .B("TS43_V1")
        .d(listOf(AuthenticationMechanism.OIDC))
        .t(listOf("21401"))
        .A(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .o("https://es-es.vodafone.com:5446/DEGDROIDInterface")
        .F(
          listOf(
            "https://(.?).digital.nuance.com",
            "https://(.?).vodafone.(com|es)",
            "https://(.*?).(googl(e|eapis)|gstatic).com",
          ),
        )
        .c("https://play.google.com/store/apps/details?id=es.vodafone.mobile.mivodafone")
        .C("22122")
        .D(
          "https://www.vodafone.es/c/particulares/es/mas-con-vodafone/objetos-conectados/vodafone-onenumber/",
        )
        .E(true)
        .u(false)
        .a()

    val vodafoneDe =
      Configuration.a()
        .i(25)
        .n("Vodafone")
        .z(listOf("Vodafone", "Vodafone.de"))
        .t(listOf("26202"))
        .B("TS43_V1")
        .A(listOf(SetupMechanism.QR_CODE, SetupMechanism.ODSA))
        .d(listOf(AuthenticationMechanism.EAP_AKA))
        .o("https://es-de.vodafone.com:5445/DEGDROIDInterfaceTS43")
        .s(true)
        .F(
          listOf(
            "https://(.*?).vodafone.(com|de)",
            "https://vodafone.de",
            "https://(.*?).(googl(e|eapis)|gstatic).com",
          ),
        )
        .c("https://play.google.com/store/apps/details?id=com.appseleration.android.selfcare")
        .C("191")
        .D("https://vodafone.de/eSIM")
        .E(true)
        .u(false)
        .a()

    // Entries are passed in this order, with the three Orange entries before the Vodafone ones.
    return a_2.a()
      .b(
        listOf(orange, orangeQR, orangeOther, vodafoneUk, vodafoneEs, vodafoneDe),
      )
      .a()
  }
}
