/*
 * Builds a fixed in-memory registry of carrier configurations and decides whether to use it or a
 * registry from a provider. createDefaultRegistry fills a Configuration.builder() per entry
 * through setters, calls build(), and passes all results as one list to
 * CarrierConfigurations.builder(). Two of those builders are reused across several build() calls,
 * with the subscription id (and, for the last one, the label and carrier ids) changed in between.
 * lookupRegistry is the public entry point: it asks the CarrierConfigsProvider only when the
 * remote flag is true, and otherwise uses createDefaultRegistry. Nothing is cached, so every
 * fallback builds the whole registry again.
 */
@file:JvmName("CarrierConfigurationsKt")

package com.google.android.libraries.wear.companion.esim.carrier

import esim.CarrierConfigsProvider

/**
 * Takes no parameters, so the result depends only on the literals below. Every configuration built
 * here sets data roaming required to true and default carrier to false. The other setters vary per
 * entry, and a setter an entry never calls keeps whatever default its builder holds.
 */
internal fun createDefaultRegistry(): CarrierConfigurations {
  // These three enum constants are stored in locals so that the repeated lists below can reuse
  // them. OIDC is referenced inline further down because only one builder uses it.
  val authenticationMechanismEapAka = Configuration.AuthenticationMechanism.EAP_AKA
  val setupMechanismODSA = Configuration.SetupMechanism.ODSA
  val setupMechanismQrCode = Configuration.SetupMechanism.QR_CODE

  // apply runs the setters on the new builder and returns that same builder, so the build() at the
  // closing brace sees every call made inside the block. This is the only entry that calls
  // setDefaultProfile(true). It also calls setSpn twice with different strings, and the builder
  // receives both calls in source order.
  val verizonConfig = Configuration.builder().apply {
    setSubscriptionId(1839)
    setOperatorLabel("Verizon network")
    carrierIds(listOf("Verizon", "Verizon Wireless", "Verizon "))
    setCarrierName("MVS_V1")
    setSpn("https://verizonwireless.com/Support")
    setMccMnc("1-800-922-0204")
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    // The excluded codes are kept as strings, so their exact characters and length are preserved.
    // This list mixes five- and six-character entries.
    excludedCarriers(
      listOf("20404", "310012", "311280", "311281", "311282", "311283", "311284", "311285", "311286", "311287", "311288", "311289", "311480", "311481", "311482", "311483", "311484", "311485", "311486", "311487", "311488", "311489"),
    )
    setupMechanisms(listOf(setupMechanismODSA))
    setCountryCode("https://verizon.com")
    // Each entry uses regular-expression syntax. In the Kotlin literal "\\." becomes "\.", which
    // matches only a literal dot. The lazy group (.*?) absorbs any subdomain prefix, and
    // alternation groups such as (com|de) let one pattern cover several host spellings. Dots left
    // unescaped match any character.
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(vzw|verizo(n|nwireless)|static-verizon).com",
      ),
    )
    supportedLocales(
      listOf("891650", "891433", "891444", "891483", "891486", "891487", "891489", "891808", "891480"),
    )
    setSpn("https://www.verizonwireless.com")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setSmdsAddress("Verizon Services")
    setProfileName("com.verizon.mips.services")
    setDefaultProfile(true)
  }.build()

  // This entry sets no setup mechanism, no authentication mechanism and no allowed networks. It is
  // the only entry that calls setIccid, and it passes the same string to both setProfileName and
  // setIccid.
  val fiConfig = Configuration.builder().apply {
    setSubscriptionId(1989)
    setOperatorLabel("Fi")
    carrierIds(listOf("Google Fi", "Fi Network"))
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setSmdsAddress("Google Fi")
    setProfileName("com.google.android.apps.tycho")
    setIccid("com.google.android.apps.tycho")
    setSpn("https://support.google.com/fi")
    setMccMnc("1-844-825-5234")
  }.build()

  // The only entry that calls setEsimEnabled and setVolte, both with true. It also sets a language
  // identifier constant, alongside EAP_AKA and ODSA.
  val orangeConfig = Configuration.builder().apply {
    setSubscriptionId(32)
    setOperatorLabel("Orange")
    carrierIds(listOf("Orange", "Orange F"))
    setCarrierName("TS43_V1")
    setEsimEnabled(true)
    setVolte(true)
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    excludedCarriers(listOf("20800", "20801", "20802"))
    setupMechanisms(listOf(setupMechanismODSA))
    setCountryCode("https://aes.mnc001.mcc208.pub.3gppnetwork.org")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(orang(e|eads).fr|woopic.com|tiqcdn.com)",
      ),
    )
    setLanguage("ORANGE_APP_ID")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // Uses QR code setup only. Like every QR-only entry in this function, it sets no authentication
  // mechanism and no allowed networks.
  val vodafoneConfig = Configuration.builder().apply {
    setSubscriptionId(28)
    setOperatorLabel("Vodafone")
    excludedCarriers(listOf("23415", "23491"))
    carrierIds(listOf("Vodafone", "vodafone UK"))
    setupMechanisms(listOf(setupMechanismQrCode))
    setSpn("https://support.vodafone.co.uk/Account-bill-and-top-up/Vodafone-OneNumber/")
    setMccMnc("191")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // Shares its operator label and first carrier-id string with the entry just above. The two
  // differ in subscription id, excluded carriers, mechanisms and the rest. This entry calls setSpn
  // twice with the same value.
  val vodafoneDeConfig = Configuration.builder().apply {
    setSubscriptionId(25)
    setOperatorLabel("Vodafone")
    excludedCarriers(listOf("26202"))
    carrierIds(listOf("Vodafone", "Vodafone.de"))
    setCarrierName("TS43_V1")
    // One of two entries that list both QR code and ODSA. The list keeps the written order, with
    // QR code first.
    setupMechanisms(listOf(setupMechanismQrCode, setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://es-de.vodafone.com:5445/DEGDROIDInterfaceTS43")
    setRoamingAllowed(true)
    setSpn("https://vodafone.de/eSIM")
    setMccMnc("191")
    // The first two patterns accept any subdomain through (.*?). The third has no wildcard group
    // and names a single host form.
    allowedNetworks(
      listOf(
        "https://(.*?)\\.vodafone\\.(com|de)",
        "https://(.*?)\\.(googl(e|eapis)|gstatic)\\.com",
        "https://vodafone\\.de",
      ),
    )
    setSpn("https://vodafone.de/eSIM")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // One Bell builder is built twice, once per subscription id.
  val bellBuilder = Configuration.builder().apply {
    carrierIds(listOf("Bell Mobility"))
    setOperatorLabel("Your Wireless Carrier")
    excludedCarriers(listOf("30264", "302610", "302630", "302640"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    // The only entry here that authenticates with OIDC rather than EAP_AKA.
    authenticationMechanisms(listOf(Configuration.AuthenticationMechanism.OIDC))
    setCountryCode("https://egw.wireless.bell.ca/DEGDROIDInterfaceTS43/")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.wireless.bell.ca",
        "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
      ),
    )
    setLanguage("BELL_APP_ID")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }
  // The subscription id is set after the apply block and before each build(). All shared settings
  // above therefore go into both configurations, while 576 goes into the first one built.
  bellBuilder.setSubscriptionId(576)
  val bellPostpaidConfig = bellBuilder.build()
  // Reassigned before the second build(), so the second configuration gets 2021. If this line
  // moved above the first build(), both configurations would carry 2021.
  bellBuilder.setSubscriptionId(2021)
  val bellPrepaidConfig = bellBuilder.build()

  // Has the longest allowedNetworks list in this function. It mixes wildcard patterns with fixed
  // host entries and ends with a pattern that has a four-way alternation group.
  val telusConfig = Configuration.builder().apply {
    setSubscriptionId(1404)
    carrierIds(listOf("TELUS Mobility"))
    setOperatorLabel("Connecting with TELUS")
    excludedCarriers(listOf("302220", "302221", "30222", "30286"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://ent.telus.com/androidgw/")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setSpn("https://telus.com/support")
    setMccMnc("*611")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(adobetm|adobedtm|newrelic|facebook|telus).com",
        "https://(.*?)\\.telus.tiia.ai",
        "https://cdn.polyfill.io",
        "https://cdn.telus.digital",
        "https://cdn.contentful.com",
        "https://images.ctfassets.net",
        "https://d3gdddol7ipjoy.cloudfront.net",
        "https://(dpm|telus).demdex.net",
        "https://connect.facebook.net",
        "https://cm.everesttech.net",
        "https://googleads.g.doubleclick.net",
        "https://telus.tt.omtrdc.net",
        "https://www.google.co.uk",
        "https://(.*?)\\.openshiftapps.com",
        "https://bam-cell.nr-data.net",
        "https://(.*?)\\.decibelinsight.net",
        "https://(.*?)siteintercept.qualtrics.com",
        "https://(.*?)\\.(googl(e|eadservices|eapis|etagmanager)|gstatic).com",
      ),
    )
  }.build()
  // The group (sd-s|s) in the first allowed pattern lets a single entry accept two host spellings
  // under the same domain.
  val sfrConfig = Configuration.builder().apply {
    setSubscriptionId(27)
    carrierIds(listOf("SFR"))
    setOperatorLabel("SFR")
    excludedCarriers(listOf("20810"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://aes.mnc010.mcc208.pub.3gppnetwork.org")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(sd-s|s)fr.fr",
        "https://actorssl-5637.kxcdn.com",
        "https://t.contentsquare.net",
        "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
      ),
    )
  }.build()

  // One o2 builder is built under several subscription ids; the last one is relabelled for 1&1.
  val o2DeBuilder = Configuration.builder().apply {
    carrierIds(listOf("o2 - de"))
    setOperatorLabel("o2 - de")
    excludedCarriers(listOf("26203", "26207"))
    setupMechanisms(listOf(setupMechanismQrCode))
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }
  // From here on, the builder is changed between build() calls, so the order of these statements
  // decides which id lands in which configuration: 1453, 1454, 2360 and 2361 in turn.
  o2DeBuilder.setSubscriptionId(1453)
  val o2DeConfig = o2DeBuilder.build()

  o2DeBuilder.setSubscriptionId(1454)
  val o2DeConfig2 = o2DeBuilder.build()

  o2DeBuilder.setSubscriptionId(2360)
  val o2DeConfig3 = o2DeBuilder.build()

  o2DeBuilder.setSubscriptionId(2361)
  val o2DeConfig4 = o2DeBuilder.build()

  // The id, label and carrier ids for the fifth configuration are all set after the fourth
  // build(), so only this last build() receives "1&1". The excluded carriers, QR code setup and
  // flags from the apply block stay on the builder and carry over as they are.
  o2DeBuilder.setSubscriptionId(2536)
  o2DeBuilder.setOperatorLabel("1&1")
  o2DeBuilder.carrierIds(listOf("1&1"))
  val oneAndOneConfig = o2DeBuilder.build()

  val tMobileConfig = Configuration.builder().apply {
    setSubscriptionId(1)
    carrierIds(listOf("T-Mobile"))
    setOperatorLabel("T-Mobile")
    excludedCarriers(
      listOf(
        "310026",
        "310160",
        "310200",
        "310210",
        "310220",
        "310230",
        "310240",
        "310250",
        "310260",
        "31026",
        "310270",
        "310300",
        "310310",
        "310490",
        "310530",
        "310640",
        "310660",
        "310800",
      ),
    )
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://ts43.eas3.msg.t-mobile.com/google")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(t-mobil(e|epr)|tmocache|sprint).com",
        "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
      ),
    )
  }.build()

  // The only entry that calls setDisplayName, and it gives setCarrierName a value other than
  // TS43_V1. Its first allowed pattern uses a greedy (.*), where most patterns here use the lazy
  // (.*?).
  val eeConfig = Configuration.builder().apply {
    setSubscriptionId(2)
    carrierIds(listOf("EE"))
    setOperatorLabel("EE")
    excludedCarriers(listOf("23430"))
    setCarrierName("Ericsson")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://gal.sim.ct.ee.co.uk:8443/generic_devices")
    setDisplayName("ee.pr.go-esim.com")
    setSpn("https://ee.co.uk/contact-ee")
    setMccMnc("150")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    allowedNetworks(
      listOf(
        "https://(.*)\\.ee.co.uk",
        "https://googleads.g.doubleclick.net/",
        "https://ee-dtp-static.s3.amazonaws.com",
        "https://assets.adobedtm.com/",
        "https://d36kespjlw4605.cloudfront.net/",
        "https://consent.trustarc.com/",
        "https://consent-pref.trustarc.com/",
        "https://consent-st.trustarc.com/",
        "https://prefmgr-cookie.truste-svc.net/",
        "https://dpm.demdex.net/",
        "https://ee-tagging.s3.amazonaws.com",
        "https://everythingeverywhere.tt.omtrdc.net",
        "https://analytics.tiktok.com",
        "https://cdn.decibelinsight.net/",
        "https://resources.digital-cloud-uk.medallia.eu/",
        "https://(.*?)\\.(googl(e|eapis|etagmanager)|gstatic).com",
      ),
    )
  }.build()
  // setLanguage receives an identifier-style constant here, as in four other entries. Its allowed
  // patterns cover two domain alternations plus a country-suffixed host.
  val telstraConfig = Configuration.builder().apply {
    setSubscriptionId(1345)
    carrierIds(listOf("Telstra"))
    setOperatorLabel("Telstra")
    excludedCarriers(listOf("50501"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setLanguage("TELSTRA_APP_ID")
    setCountryCode("https://telentprod.mobile.telstra.com/gsma")
    setRoamingAllowed(true)
    setSpn("https://www.telstra.com.au/ton-faq")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.(telstra|bigpond).com",
        "https://(.*?)\\.telstra.com.au",
        "https://(.*?)\\.demdex.net",
        "https://(.*?)\\.(googl(e|eapis)|gstatic).com",
      ),
    )
  }.build()

  // The second entry that lists both setup mechanisms, QR code first. Its two allowed patterns are
  // passed inline in a single list.
  val telekomConfig = Configuration.builder().apply {
    setSubscriptionId(3)
    carrierIds(listOf("Telekom"))
    setOperatorLabel("Telekom")
    excludedCarriers(listOf("26201", "26206"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismQrCode, setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://entitlement.telekom.de:4443/")
    setRoamingAllowed(true)
    setLanguage("TELEKOM_APP_ID")
    setSpn("https://www.telekom.de/unterwegs/esim")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    allowedNetworks(listOf("https://(.*?)\\.telekom.(com|de)", "https://tags.tiqcdn.com"))
  }.build()

  // The only entry that calls setOtaEnabled(true). carrierIds lists two names, and the single
  // allowed pattern ends with a trailing slash.
  val auConfig = Configuration.builder().apply {
    setSubscriptionId(1581)
    carrierIds(listOf("au", "KDDI"))
    setOperatorLabel("au")
    excludedCarriers(listOf("44051", "44054"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://ent-aap-device.kddi.com/DEGDROIDInterfaceTS43")
    setRoamingAllowed(true)
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
    setOtaEnabled(true)
    allowedNetworks(listOf("https://(.*)\\.kddi.com/"))
  }.build()

  // This entry and the next share the same setCountryCode value, mechanisms and first two allowed
  // patterns. They differ in subscription id, carrier ids, excluded carriers, and the third
  // pattern's greedy (.*) here versus lazy (.*?) there.
  val attConfig = Configuration.builder().apply {
    setSubscriptionId(1187)
    carrierIds(listOf("AT&T"))
    setOperatorLabel("AT&T")
    excludedCarriers(listOf("310280", "310380", "310410", "310560", "310950", "311180"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://aes.mnc410.mcc310.pub.3gppnetwork.org")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.pub.3gppnetwork.org",
        "https://(.*?)\\.att.(com|net)",
        "https://(.*)\\.npc.mobilephone.net",
      ),
    )
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  val firstNetConfig = Configuration.builder().apply {
    setSubscriptionId(2119)
    carrierIds(listOf("FirstNet"))
    setOperatorLabel("FirstNet")
    excludedCarriers(listOf("312670", "313100", "313110", "313120", "313130", "313140"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://aes.mnc410.mcc310.pub.3gppnetwork.org")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.pub.3gppnetwork.org",
        "https://(.*?)\\.att.(com|net)",
        "https://(.*?)\\.npc.mobilephone.net",
      ),
    )
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // Does not call setRoamingAllowed, unlike its neighbours, so roaming allowed stays at the
  // builder's default for this entry.
  val cspireConfig = Configuration.builder().apply {
    setSubscriptionId(1836)
    setOperatorLabel("C Spire")
    carrierIds(listOf("C Spire"))
    excludedCarriers(listOf("311230", "310023"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://aes.mnc230.mcc311.pub.3gppnetwork.org/DEGDROIDInterfaceTS43")
    allowedNetworks(
      listOf(
        "https://(.*?)\\.pub.3gppnetwork.org",
        "https://(.*?)\\.cspire.com",
      ),
    )
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // Its excluded list includes 311480, which also appears in the first entry's list. Nothing in
  // this function checks excluded lists for overlap across configurations.
  val cellcomConfig = Configuration.builder().apply {
    setSubscriptionId(1802)
    setOperatorLabel("Cellcom")
    carrierIds(listOf("Cellcom"))
    excludedCarriers(listOf("310600", "311480", "311850", "311840"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://deg.ims.cellcom.com/DEGDROIDInterfaceTS43")
    setRoamingAllowed(true)
    setLanguage("CELLCOM_APP_ID")
    allowedNetworks(listOf("https://(.*?)\\.cellcom.com"))
    setSpn("https://www.cellcom.com/contact.html")
    setMccMnc("8002360055")
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  val softbankConfig = Configuration.builder().apply {
    setSubscriptionId(1894)
    setOperatorLabel("SoftBank")
    carrierIds(listOf("SoftBank"))
    excludedCarriers(listOf("44020"))
    setCarrierName("TS43_V1")
    setupMechanisms(listOf(setupMechanismODSA))
    authenticationMechanisms(listOf(authenticationMechanismEapAka))
    setCountryCode("https://goose.mb.softbank.jp/api/v1/serviceentitlement")
    setRoamingAllowed(true)
    allowedNetworks(
      listOf(
        "https://(.*?)\\.softbank.jp",
        "https://(.*?)\\.(googl(e|eapis|etagmanager|e-analytics)|gstatic).com",
        "https://s.yjtag.jp/",
        "https://(.*?)\\.yahoo.co.jp/",
        "https://(.*?)\\.contentsquare.net/",
        "https://stats.g.doubleclick.net/",
        "https://(.*?)\\.fraud-alert.net/",
        "https://(.*?)\\.softbank.ne.jp/",
      ),
    )
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  val taiwanMobileConfig = Configuration.builder().apply {
    setSubscriptionId(1888)
    setOperatorLabel("台灣大哥大 Taiwan Mobile Telecom")
    carrierIds(listOf("台灣大哥大 Taiwan Mobile Telecom"))
    excludedCarriers(listOf("46697"))
    setupMechanisms(listOf(setupMechanismQrCode))
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // Its excluded list shares 20404 with the first entry's list. It is one of four QR-only entries,
  // none of which set authentication or allowed networks.
  val usCellularConfig = Configuration.builder().apply {
    setSubscriptionId(1952)
    setOperatorLabel("US Celluar")
    carrierIds(listOf("US Cellular"))
    excludedCarriers(listOf("311580", "311581", "311582", "311583", "311584", "311585", "311586", "311587", "311588", "311589", "311220", "311221", "311222", "311223", "311224", "311225", "311226", "311227", "311228", "311229", "20404"))
    setupMechanisms(listOf(setupMechanismQrCode))
    setDataRoamingRequired(true)
    setDefaultCarrier(false)
  }.build()

  // The configurations are passed as one list in the order written. The relabelled build from the
  // shared builder sits near the end rather than next to its four siblings. A new carrier needs
  // both a builder block above and an item in this list, or it is built and then dropped.
  val carrierRegistry = CarrierConfigurations.builder().apply {
    configurations(
      listOf(
        verizonConfig,
        fiConfig,
        orangeConfig,
        vodafoneConfig,
        vodafoneDeConfig,
        bellPostpaidConfig,
        bellPrepaidConfig,
        telusConfig,
        sfrConfig,
        o2DeConfig,
        o2DeConfig2,
        o2DeConfig3,
        o2DeConfig4,
        tMobileConfig,
        eeConfig,
        telstraConfig,
        telekomConfig,
        auConfig,
        attConfig,
        firstNetConfig,
        cspireConfig,
        cellcomConfig,
        softbankConfig,
        oneAndOneConfig,
        taiwanMobileConfig,
        usCellularConfig,
      ),
    )
  }.build()

  // A new registry is built on each call, because every builder above is created inside this
  // function.
  return carrierRegistry
}

/** Uses the provider only when enabled; falls back to the built-in registry when it yields nothing. */
fun lookupRegistry(
  carrierName: String?,
  configProvider: CarrierConfigsProvider?,
  useRemoteConfig: Boolean?,
): CarrierConfigurations {
  // A null flag is treated as false, so remote lookup is opt-in and only an explicit true reaches
  // the provider.
  val enableRemote: Boolean = useRemoteConfig ?: false
  // takeIf yields the provider only when enableRemote is true and null otherwise, and the safe
  // call then skips getCarrierConfigurations. For example, flag null with a provider gives the
  // default registry. Flag true with a null provider, or with a provider that returns null, also
  // gives the default. Flag true with a provider that returns a registry returns that registry.
  // carrierName reaches only the provider, and the fallback ignores it.
  val result =
    configProvider.takeIf {
      enableRemote
    }?.getCarrierConfigurations(carrierName) ?: createDefaultRegistry()
  return result
}
