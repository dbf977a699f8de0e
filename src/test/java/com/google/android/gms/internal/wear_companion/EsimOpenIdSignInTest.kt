package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import com.google.gson.JsonParser
import com.torsazo.companion.settings.R
import com.torsazo.companion.settings.esim.EsimStepsActivity
import java.net.HttpURLConnection
import java.net.URL
import odsaserver.OdsaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A carrier that signs its subscribers in with OpenID Connect (Vodafone ES): its login page opens in
 * the carrier page step, and once the subscriber has signed in there the flow earns its token with
 * the code and hands the watch the subscription's profile; once the watch has downloaded it the flow
 * ends as added.
 */
@RunWith(RobolectricTestRunner::class)
class EsimOpenIdSignInTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server =
    OdsaServer(0, JsonParser.parseString("{subscribers:[{imsi:'214011234567890',login:'alice',password:'secret'," +
      "companionEligible:true,profiles:[{iccid:'8934010000000000001',smdp:'smdp.example'," +
      "activationCode:'LPA:1\$smdp.example\$MATCH1'}]}]}").asJsonObject)

  @After
  fun stop() {
    EsimWatchOnPhone.unpair()
    LinkWatches.reply("watch1", "/esim/profile_download_request", null)
    System.clearProperty("esim.entitlement.url")
    server.stop()
    TokenStore.deleteToken()
  }

  private fun waitFor(done: () -> Boolean) {
    for (i in 0 until 10) if (!done()) EsimWatchOnPhone.idleUntil(done)
  }

  @Test
  fun signingInOnTheCarriersPageGoesOnWithTheSubscriptionUntilTheEsimIsAdded() {
    server.start()
    System.setProperty("esim.entitlement.url", server.url)
    // The phone's IMEI names it to the carrier (the ODSA session's SIM is the one of its context).
    shadowOf(OdsaManager.getInstance(app).context.getSystemService(TelephonyManager::class.java)).setImei(0, "490154203237518")
    val intent = Intent("com.torsazo.companion.action.ESIM_SETUP").setPackage(app.packageName).putExtra("peer.id", "watch1")
    val activity = Robolectric.buildActivity(EsimStepsActivity::class.java, intent).setup().get()
    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)
    EsimWatchOnPhone.pair(app, mccMnc = "21401", operator = "vodafone ES")
    LinkWatches.reply("watch1", "/esim/profile_download_request", DataMap().apply { putBoolean("accepted", true) }.toByteArray())
    val carrier = activity.findViewById<View>(R.id.button_one)!!
    waitFor { carrier.visibility == View.VISIBLE }
    carrier.performClick()

    // The carrier operation answers with the login page, which the page step loads.
    var page: WebView? = null
    waitFor { page = activity.findViewById(R.id.page_webview); page != null && shadowOf(page).lastLoadedUrl != null }
    val loginPage = shadowOf(page!!).lastLoadedUrl
    assertTrue(loginPage, loginPage.startsWith(server.url + "login?state="))

    // The subscriber signs in on the page, which the server sends on to its address with a code.
    val login = URL(loginPage).openConnection() as HttpURLConnection
    login.instanceFollowRedirects = false
    login.requestMethod = "POST"
    login.doOutput = true
    login.outputStream.use { it.write("state=${loginPage.substringAfter("state=")}&login=alice&password=secret".toByteArray()) }
    assertEquals(302, login.responseCode)
    val signedIn = login.getHeaderField("Location")
    // The page is sent on to the entitlement server: the step takes the address instead of loading it.
    assertTrue(shadowOf(page!!).webViewClient.shouldOverrideUrlLoading(page!!, signedIn))

    // The operation runs again with the code: the flow earns its token and the watch is asked to
    // download the subscription's profile.
    val downloadCode = { LinkWatches.lastSent("watch1", "/esim/profile_download_request")?.let { DataMap.fromByteArray(it).getString("activation_code") } }
    waitFor { downloadCode() == "LPA:1\$smdp.example\$MATCH1" }
    assertEquals("LPA:1\$smdp.example\$MATCH1", downloadCode())

    // The watch has downloaded the profile: the flow completes.
    LinkWatches.send("watch1", "/esim/profile_download_response", DataMap().apply {
      putString("result", "downloaded"); putString("iccid", "8934010000000000001"); putBoolean("enabled", true)
    }.toByteArray())
    val title = { activity.findViewById<TextView>(R.id.status_title)?.text?.toString() }
    waitFor { title() == activity.getString(R.string.success_title) }
    assertEquals(activity.getString(R.string.success_title), title())
  }
}
