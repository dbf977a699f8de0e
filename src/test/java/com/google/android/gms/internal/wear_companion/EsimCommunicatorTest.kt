/*
 * Tests EsimCommunicatorImpl on the real Wearable clients, with LinkWatches publishing data items
 * from a linked watch node. map() builds DataMaps from pairs. Each test connects a named watch
 * with one published item, runs its checks, and disconnects in finally, so a failing assert does
 * not leave the watch linked. The cases are device info merged with a separately published OEM
 * setup item, the profile listener with stored activations, and requests the watch never answers.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import esim.WatchProfile
import esimmodel.EsimDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The eSIM link reads what a watch publishes and sends it the phone's profile requests. */
@RunWith(RobolectricTestRunner::class)
class EsimCommunicatorTest {

  /**
   * Each call builds a fresh communicator; reads run on Dispatchers.IO, and the listener registry
   * shares the same reader.
   */
  private fun communicator(): EsimCommunicatorImpl {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val reader = DefaultDataClientReader(Wearable.getDataClient(context), Dispatchers.IO)
    return EsimCommunicatorImpl(
      reader,
      DataClientWriter2(Wearable.getDataClient(context)),
      DefaultDataListenerRegistry(zzaph(), reader),
      DefaultMessageClientSender(Wearable.getMessageClient(context)),
      DefaultMessageListenerRegistry(Wearable.getMessageClient(context)),
    )
  }

  private fun map(vararg entries: Pair<String, Any>): DataMap {
    val map = DataMap()
    for ((key, value) in entries) {
      // Values of other types are skipped, and list items must be DataMaps or the cast throws.
      when (value) {
        is String -> map.putString(key, value)
        is Boolean -> map.putBoolean(key, value)
        is Int -> map.putInt(key, value)
        is List<*> -> map.putDataMapArrayList(key, ArrayList(value.map { it as DataMap }))
      }
    }
    return map
  }

  @Test
  fun deviceInfoWithoutModelTakesTheWatchsOemSetupInfo() = runBlocking {
    val info = map("eid" to "89049032000000000000000000000001", "carrier_name" to "Carrier")
    // The published device info has only an EID and a carrier, so the product and maker names must
    // come from the OEM setup item.
    LinkWatches.connect("esim1", "esim", EsimCommunicatorImpl.DEVICE_INFO_PATH, info.toByteArray())
    LinkWatches.publish(
      "esim1",
      "/setup/oem_setup_info",
      map("product_name" to "Watch 5", "manufacturer_name" to "Maker").toByteArray(),
    )
    try {
      assertEquals(
        EsimDeviceInfo("89049032000000000000000000000001", "Carrier", "Watch 5", "Maker"),
        communicator().fetchDeviceInfo("esim1"),
      )
    } finally {
      LinkWatches.disconnect("esim1", "esim")
    }
  }

  @Test
  fun installedProfilesAndTheStoredActivation() = runBlocking {
    val profile =
      map(
        "iccid" to "8901000000000000001",
        "enabled" to true,
        "carrier_id" to 1,
        "service_provider_name" to "Carrier",
        "mcc_mnc" to "310260",
      )
    LinkWatches.connect(
      "esim2",
      "esim",
      EsimCommunicatorImpl.INSTALLED_PROFILES_PATH,
      map("profiles" to listOf(profile)).toByteArray(),
    )
    try {
      val communicator = communicator()
      val received = mutableListOf<List<WatchProfile>>()
      // The listener receives the profiles already published at connect during registration, which
      // is why received holds one list at the very next assert.
      communicator.addProfileChangedListener("esim2") { received.add(it) }
      val expected = listOf(WatchProfile("8901000000000000001", true, 1, "Carrier", "310260", true))
      assertEquals(listOf(expected), received)
      // No activation is stored for an ICCID until setProfileActivation writes one; after that,
      // the same value is read back.
      assertEquals(null, communicator.getProfileActivation("8901000000000000001"))
      val activated = ProfileActivation(ProfileActivation.Status.ACTIVATED, voiceTwinningEnabled = true)
      assertEquals(zzcev.zza, communicator.setProfileActivation("8901000000000000001", activated))
      assertEquals(activated, communicator.getProfileActivation("8901000000000000001"))
    } finally {
      LinkWatches.disconnect("esim2", "esim")
    }
  }

  @Test
  fun requestsTheWatchDoesNotAnswerFail() = runBlocking {
    LinkWatches.connect("esim3", "esim", EsimCommunicatorImpl.DEVICE_INFO_PATH, map("eid" to "1").toByteArray())
    try {
      val communicator = communicator()
      // The watch publishes only an EID and answers no messages, so the download ends as
      // CancelledDownloadResult and the profile switch gives zzcev.zzb, unlike the zzcev.zza the
      // stored activation got.
      assertEquals(CancelledDownloadResult, communicator.downloadWithActivationCode("esim3", "LPA:1\$smdp.example\$ABC", null, true, false))
      assertEquals(zzcev.zzb, communicator.sendProfileSwitchRequest("esim3", "8901000000000000001"))
    } finally {
      LinkWatches.disconnect("esim3", "esim")
    }
  }
}
