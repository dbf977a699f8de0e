package com.torsazo.setup

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A watch still paired with another Android phone, as its advertisement in the system's companion device chooser
 * says, is moved over to this phone: after pairing, the phone switching step connects it and setup goes on.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSwitchingSetupTest : SetupWalk() {

  @After
  fun takeItsWatchAway() {
    LinkWatches.unpair("watch9", "Watch 9", "AA:BB:CC:DD:EE:09")
  }

  /** The user picks the watch at [address], whose advertisement (manufacturer 224's data) says in byte 7 "paired with an Android phone" (low bits 3). */
  private fun switchOver(address: String): NavHostFragment {
    val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    val advertisement = byteArrayOf(11, 0xFF.toByte(), 0xE0.toByte(), 0, 7, 0, 0, 0, 0, 0, 0, 3)
    return pair(watch, ScanResult(watch, ScanRecord.parseFromBytes(advertisement), -50, 0))
  }

  @Test
  fun aWatchPairedWithAnotherPhoneIsSwitchedOver() {
    LinkWatches.pair("watch9", "Watch 9", "AA:BB:CC:DD:EE:09")
    val host = switchOver("AA:BB:CC:DD:EE:09")

    // The phone switching step (not the watch connection) makes the watch's connection, then hands on (the vendor account screen first).
    leaveTheVendorAccount(host)
    reach(host, R.id.disableBatteryOptimizationFragment)
    assertTrue(visited.toString(), R.id.phoneSwitchingSetupFragment in visited)
    assertTrue(visited.toString(), R.id.watchConnectionFragment !in visited)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
  }

  /** A watch that never comes onto the link: after 30 tries, 3 s apart, setup fails, and OK closes it. */
  @Test
  fun aWatchThatNeverConnectsFailsTheSwitch() {
    val host = switchOver("AA:BB:CC:DD:EE:19")
    repeat(300) { if (ShadowDialog.getLatestDialog() == null) { run(); Thread.sleep(5) } }
    assertEquals(R.id.phoneSwitchingSetupFragment, host.navController.currentDestination?.id)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(app.getString(R.string.setup_failed_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    assertEquals(app.getString(R.string.api_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    run()
    assertTrue(host.requireActivity().isFinishing)
  }
}
