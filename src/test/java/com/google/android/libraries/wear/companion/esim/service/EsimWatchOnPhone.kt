package com.google.android.libraries.wear.companion.esim.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: a phone whose SIM is Vodafone DE (26202, or the [mccMnc] and [operator] given) and a
 * paired eSIM watch, watch1, with no profile yet (or the [profiles] given), once the app's paired
 * watches have loaded.
 */
object EsimWatchOnPhone {
  fun pair(app: Application, profiles: ArrayList<DataMap> = ArrayList(), mccMnc: String = "26202", operator: String = "Vodafone.de") {
    val sim = shadowOf(app.getSystemService(TelephonyManager::class.java))
    sim.setSimOperator(mccMnc)
    sim.setSimOperatorName(operator)
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    val deviceInfo = DataMap()
    deviceInfo.putString("eid", "89049032000000000000000000000001")
    deviceInfo.putString("carrier_name", "Vodafone")
    deviceInfo.putString("model", "W1")
    deviceInfo.putString("manufacturer", "Acme")
    LinkWatches.publish("watch1", "/esim/data/device_info", deviceInfo.toByteArray())
    val installed = DataMap()
    installed.putDataMapArrayList("profiles", profiles)
    LinkWatches.publish("watch1", "/esim/data/installed_profiles", installed.toByteArray())
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    idleUntil { CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1") != null }
  }

  /** An enabled, compatible profile as the watch lists it in its installed profiles. */
  fun profile(iccid: String, provider: String, mccMnc: String, carrierId: Int): DataMap {
    val profile = DataMap()
    profile.putString("iccid", iccid)
    profile.putBoolean("enabled", true)
    profile.putInt("carrier_id", carrierId)
    profile.putString("service_provider_name", provider)
    profile.putString("mcc_mnc", mccMnc)
    profile.putBoolean("compatible", true)
    return profile
  }

  fun unpair() = LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")

  /** Lets the main looper and the background threads run until [done] holds, for up to three seconds. */
  fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 150) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }
}
