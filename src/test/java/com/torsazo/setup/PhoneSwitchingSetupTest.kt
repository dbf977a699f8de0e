package com.torsazo.setup

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A watch still paired with another Android phone, as its advertisement in the system's companion device chooser
 * says, is moved over to this phone: after pairing, the phone switching step connects it and setup goes on.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSwitchingSetupTest {
  private val walk = SetupWalk()

  @After
  fun takeTheWatchAway() {
    LinkWatches.unpair("watch9", "Watch 9", "AA:BB:CC:DD:EE:09")
  }

  @Test
  fun aWatchPairedWithAnotherPhoneIsSwitchedOver() {
    LinkWatches.pair("watch9", "Watch 9", "AA:BB:CC:DD:EE:09")
    val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:09")
    // The watch's advertisement: manufacturer 224's data, whose byte 7 says "paired with an Android phone" (low bits 3).
    val advertisement = byteArrayOf(11, 0xFF.toByte(), 0xE0.toByte(), 0, 7, 0, 0, 0, 0, 0, 0, 3)
    val host = walk.pair(watch, ScanResult(watch, ScanRecord.parseFromBytes(advertisement), -50, 0))

    // The phone switching step (not the watch connection) makes the watch's connection, then hands on.
    walk.reach(host, R.id.disableBatteryOptimizationFragment)
    assertTrue(walk.visited.toString(), R.id.phoneSwitchingSetupFragment in walk.visited)
    assertTrue(walk.visited.toString(), R.id.watchConnectionFragment !in walk.visited)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
  }
}
