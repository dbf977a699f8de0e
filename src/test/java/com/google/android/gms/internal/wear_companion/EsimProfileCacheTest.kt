package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.telephony.TelephonyManager
import com.torsazo.companion.sos.base.CarrierConfigProvider
import esim.PhoneSubscription
import esim.WatchProfile
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The eSIM profile cache of a watch: a download in progress for the phone's carrier, then the
 * watch's profiles, kept in memory and in the database.
 */
@RunWith(RobolectricTestRunner::class)
class EsimProfileCacheTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  private val dao = WearDatabaseProvider(WearDatabaseModule()) { context }.get().getEsimProfileCacheDao()
  private val channel = NonPrimaryIccidsChannel()
  private val carrier =
      CarrierConfigProviderImpl(context.getSystemService(TelephonyManager::class.java)!!)
  private val cache =
      EsimProfileCacheManager(
          dao, carrier, channel, IoDispatcherHolder(Dispatchers.Unconfined), DeviceInfoMapStreamProvider())
  private val updates = LinkedBlockingQueue<List<WatchProfile>>()
  private val done = LinkedBlockingQueue<List<WatchProfile>>()

  @Before
  fun matchPhoneSubscription() {
    // The phone's subscription 5 is on carrier 32 (Orange, MCC-MNC 20800..20802) of the app's table.
    carrier.updateConfiguration(
        CarrierConfigProvider().getCarrierConfigurations(null),
        PhoneSubscription(5, "Orange", "20801", 0, 32, false, true))
    cache.updateProfile("watch1", updates::add)
    cache.updateProfile("other", done::add)
  }

  private fun next(): List<WatchProfile> = updates.poll(5, TimeUnit.SECONDS)!!

  @Test
  fun pendingDownloadIsReplacedByTheDownloadedProfile() {
    cache.savePendingDownloadIntoCache("watch1", 2)
    val pending = next().single()
    assertEquals(listOf("temp_iccid_32", "Orange", "20800"), listOf(pending.iccid, pending.carrierName, pending.mccMnc))
    assertEquals(false, pending.downloaded)
    assertEquals(
        mapOf("5" to setOf("temp_iccid_32")),
        runBlocking { withTimeout(5000) { channel.getEventChannel().receive() } })
    // A second pending download for the same carrier is skipped while the first is in progress.
    cache.savePendingDownloadIntoCache("watch1", 2)

    cache.sendRequest(DownloadedProfile("8933", "Orange", true, "20801", 32), "watch1")
    assertEquals(listOf(WatchProfile("8933", 32, "Orange", "20801", true, true)), next())
    assertEquals(listOf("8933"), rows())
  }

  @Test
  fun refreshKeepsPendingDownloadsAndDeleteDropsThem() {
    cache.savePendingDownloadIntoCache("watch1", 2)
    next()
    val installed = WatchProfile("8944", true, 7, "Other", "31000", true)
    cache.refreshProfileCache(listOf(installed), "watch1")
    assertEquals(listOf("temp_iccid_32", "8944"), next().map { it.iccid })
    assertEquals(setOf("temp_iccid_32", "8944"), rows().toSet())

    cache.deleteProfile("watch1")
    assertEquals(listOf(installed), next())
    assertEquals(listOf("8944"), rows())
  }

  @Test
  fun refreshingOneWatchKeepsAnotherWatchsProfiles() {
    cache.refreshProfileCache(listOf(WatchProfile("8955", false, 7, "Other", "31000", true)), "other")
    done.poll(5, TimeUnit.SECONDS)!!
    cache.refreshProfileCache(emptyList(), "watch1")
    next()
    cache.setProfileStatus("8955", "other")
    assertEquals(listOf("8955"), done.poll(5, TimeUnit.SECONDS)!!.map { it.iccid })
  }

  private fun rows(): List<String> {
    // The cache's tasks run one at a time in order: once another watch's task has notified, the
    // earlier tasks have written their rows.
    cache.renameProfile("none", "other")
    done.poll(5, TimeUnit.SECONDS)!!
    // Room refuses the main thread.
    return Executors.newSingleThreadExecutor().submit(Callable { dao.getByPeerId("watch1").map { it.iccid } }).get()
  }
}
