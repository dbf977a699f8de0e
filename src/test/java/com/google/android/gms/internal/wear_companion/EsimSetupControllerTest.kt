/*
 * Drives EsimSetupController against a local OdsaServer. getProfileState opens the ODSA session
 * and returns a lock, setProfileNickname runs the subscription with that lock, and
 * unregisterCallback releases it. Before each test the telephony of the ODSA manager's context
 * gets a subscriber id, an operator, an IMEI and an answer to the SIM challenge. The server
 * address reaches the code through the esim.entitlement.url system property. The watch side is the
 * real EsimCommunicatorImpl with two calls replaced: a download records its activation code and
 * returns a fixed downloaded profile. After each test the property, the server and the stored
 * token are cleared.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.style.EsimConfiguration
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import com.google.gson.JsonParser
import com.torsazo.companion.sos.base.CarrierConfigProvider
import esim.PhoneSubscription
import esim.WatchProfile
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import odsaserver.OdsaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The eSIM session API (EsimSetupController) for a TS.43 carrier of the app's table (Orange),
 * against the stand-in entitlement server: the ODSA session and its lock, then the subscription
 * that hands the watch its profile.
 */
@RunWith(RobolectricTestRunner::class)
class EsimSetupControllerTest {
  /**
   * The EID passed as the watch's eUICC identifier to every controller call.
   */
  private val eid = "89049032000001000000000000000001"
  private val app: Context = RuntimeEnvironment.getApplication()
  // The ODSA session is one per process: its SIM is the one of the context it was first given.
  private val odsaContext: Context = OdsaManager.getInstance(app).context
  /**
   * lateinit because each test starts its own server with its own subscriber fields.
   */
  private lateinit var server: OdsaServer
  /**
   * Activation codes the watch was asked to download, in order; an empty list means no download
   * reached the watch.
   */
  private val downloaded = mutableListOf<String>()
  /**
   * Lazy, so the controller and the later getProfileActivation check share one wrapped
   * communicator.
   */
  private val watch: EsimCommunicator by lazy { watch() }

  /**
   * The subscriber's imsi equals the subscriber id set in setUpSim, and its res equals the RES
   * bytes of the SIM's challenge answer, so the server's subscriber and the simulated SIM agree.
   */
  private fun startServer(subscriber: String) {
    server = OdsaServer(0, JsonParser.parseString(
      "{subscribers:[{imsi:'208011234567890',rand:'00112233445566778899aabbccddeeff'," +
        "autn:'ffeeddccbbaa99887766554433221100',res:'0102030405060708',$subscriber}]}")
      .asJsonObject)
    server.start()
    System.setProperty("esim.entitlement.url", server.url)
  }

  @Before
  fun setUpSim() {
    val sim = shadowOf(odsaContext.getSystemService(TelephonyManager::class.java))
    sim.setSubscriberId("208011234567890")
    sim.setSimOperator("20801")
    sim.setImei(0, "356938035643809")
    // The SIM's answer to a challenge: tag 0xDB, then RES, CK and IK, each after its length.
    val answer = ByteArray(44)
    answer[0] = 0xdb.toByte()
    answer[1] = 8
    for (i in 0 until 8) answer[2 + i] = (i + 1).toByte()
    answer[10] = 16
    answer[27] = 16
    // The shadow hands this Base64 string back as the SIM's authentication response.
    sim.setIccAuthentication(Base64.getEncoder().encodeToString(answer))
  }

  @After
  fun stopServer() {
    System.clearProperty("esim.entitlement.url")
    // Guards against stopping a server that was never created.
    if (::server.isInitialized) server.stop()
    // Deleting the stored token keeps one test's token out of the next test's session.
    TokenStore.deleteToken()
  }

  /** The watch: the link's eSIM side, whose downloads answer with the profile of the code. */
  private fun watch(): EsimCommunicator {
    val reader = DefaultDataClientReader(Wearable.getDataClient(app), Dispatchers.IO)
    val link = EsimCommunicatorImpl(
      reader,
      DataClientWriter2(Wearable.getDataClient(app)),
      DefaultDataListenerRegistry(zzaph(), reader),
      DefaultMessageClientSender(Wearable.getMessageClient(app)),
      DefaultMessageListenerRegistry(Wearable.getMessageClient(app)),
    )
    // Kotlin delegation: every EsimCommunicator call goes to link except the two overrides. The
    // watch therefore reports no installed profiles, and any download succeeds at once, while
    // other calls such as getProfileActivation go to the real link.
    return object : EsimCommunicator by link {
      override suspend fun getInstalledProfiles(peerId: String): List<WatchProfile> = emptyList()

      override suspend fun downloadWithActivationCode(
        peerId: String,
        activationCode: String,
        confirmationCode: String?,
        rebootIfNeeded: Boolean,
        allowIccidMatching: Boolean,
      ): ProfileInfo2 {
        downloaded += activationCode
        // Same ICCID as the server's profile, which the download test then looks up with
        // getProfileActivation.
        return DownloadedProfile("8933010000000000001", "Orange", true, "20801", 32)
      }
    }
  }

  /**
   * With matchOrange false the carrier configuration is never matched, which the last test expects
   * to give no ODSA session.
   */
  private fun controller(matchOrange: Boolean = true): EsimSetupController {
    val telephony = odsaContext.getSystemService(TelephonyManager::class.java)!!
    val carrier = CarrierConfigProviderImpl(telephony)
    // Matches phone subscription 5 to carrier id 32 with MCC-MNC 20801, the same operator the SIM
    // reports in setUpSim.
    if (matchOrange) {
      carrier.updateConfiguration(
        CarrierConfigProvider().getCarrierConfigurations(null),
        PhoneSubscription(5, "Orange", "20801", 0, 32, false, true))
    }
    val channel = NonPrimaryIccidsChannel()
    val dao = WearDatabaseProvider(WearDatabaseModule()) { app }.get().getEsimProfileCacheDao()
    // The Unconfined main dispatcher runs main-side work on the calling thread, and PermissionApi
    // { false } answers false to every permission check.
    return EsimSetupController(
      app,
      OdsaManager.getInstance(app),
      carrier,
      watch,
      telephony,
      MainDispatcherHolder(Dispatchers.Unconfined),
      EsimProfileCacheManager(dao, carrier, channel, IoDispatcherHolder(Dispatchers.Unconfined), DeviceInfoMapStreamProvider()),
      BluetoothStatusMonitorImpl(app),
      EsimConfiguration(),
      app.getSystemService(SubscriptionManager::class.java)!!,
      PermissionApi { false },
      Dispatchers.IO,
      channel,
    )
  }

  /**
   * Each controller call blocks with a 60 second limit, so a session that never ends fails the
   * test instead of stalling it.
   */
  private fun <T> run(block: suspend () -> T): T = runBlocking { withTimeout(60_000) { block() } }

  @Test
  fun subscriptionDownloadsTheCarriersProfileToTheWatch() {
    startServer("companionEligible:true,profiles:[{iccid:'8933010000000000001',smdp:'smdp.example'," +
      "activationCode:'LPA:1\$smdp.example\$MATCH1'}]")
    val controller = controller()
    val events = Channel<EsimFlowEvent>(Channel.UNLIMITED)

    // This lock is needed by setProfileNickname and must be released with unregisterCallback at
    // the end.
    val lock = run { controller.getProfileState(eid) }
    assertNotNull(lock)
    val result = run { controller.setProfileNickname(eid, events, events, "", lock) }

    // The download test expects EuiccUnavailable as the returned event, one download of the
    // server's activation code, and ACTIVATING status for the returned ICCID.
    assertEquals(EuiccUnavailable, result)
    assertEquals(listOf("LPA:1\$smdp.example\$MATCH1"), downloaded)
    assertEquals(
      ProfileActivation.Status.ACTIVATING,
      run { watch.getProfileActivation("8933010000000000001") }?.status)
    controller.unregisterCallback(lock!!)
  }

  @Test
  fun companionNotEligibleGetsTheCarriersPage() {
    // With companionEligible false and no profiles, the server's notEnabledUrl must come back as
    // the result's web view URL, and nothing is downloaded.
    startServer("companionEligible:false,notEnabledUrl:'http://127.0.0.1/plans',profiles:[]")
    val controller = controller()
    val events = Channel<EsimFlowEvent>(Channel.UNLIMITED)

    val lock = run { controller.getProfileState(eid) }
    val result = run { controller.setProfileNickname(eid, events, events, "", lock) }

    assertTrue(result is NotEligibleEvent)
    assertEquals("http://127.0.0.1/plans", (result as NotEligibleEvent).webViewInfo?.request?.url)
    assertTrue(downloaded.isEmpty())
    controller.unregisterCallback(lock!!)
  }

  @Test
  fun carrierWithoutMccMncGetsNoOdsaSession() {
    startServer("companionEligible:true,profiles:[]")

    // Without the carrier match, getProfileState returns null, so there is no lock to release.
    val lock = run { controller(matchOrange = false).getProfileState(eid) }

    assertNull(lock)
  }
}
