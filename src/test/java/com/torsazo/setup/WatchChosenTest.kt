package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * After the terms, with Play services 23.12 or later: the watch the user picks in the system's
 * companion device chooser is paired (bonded), and setup moves on to the watch's connection.
 */
@RunWith(RobolectricTestRunner::class)
class WatchChosenTest {
  private val app = RuntimeEnvironment.getApplication()
  private val looper = shadowOf(Looper.getMainLooper())

  /** Half a second of the app's time, frames included (the discovery screen's animation loops for good). */
  private fun run() = looper.idleFor(Duration.ofMillis(500))

  /** The next invisible activity the SDK starts, once the setup engine's background work has asked for it. */
  private fun nextStarted(): Intent {
    repeat(200) {
      run()
      val started = shadowOf(app).nextStartedActivity
      if (started?.component?.className == InvisibleActivity::class.java.name) return started
      if (started == null) Thread.sleep(10)
    }
    throw AssertionError("no activity started")
  }

  @Test
  fun theChosenWatchIsPairedAndConnected() {
    ShadowChoreographer.setPaused(true) // frames come as the app's time passes (run())
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(true)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    val watch = adapter.getRemoteDevice("AA:BB:CC:DD:EE:07")
    shadowOf(watch).setCreatedBond(true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    val terms = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

    // The system's chooser finds the watch, and the user picks it there.
    val chooser = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()
    val found = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback.onAssociationPending(found)
    run()
    val picked = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, watch)
    shadowOf(chooser).callOnActivityResult(shadowOf(chooser).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, picked)
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    repeat(200) { if (host.navController.currentDestination?.id != R.id.watchPairingFragment) { run(); Thread.sleep(10) } }
    assertEquals(R.id.watchPairingFragment, host.navController.currentDestination?.id)

    // Bonding starts once discovery has stopped (at most 5 s later); the system then reports the bond.
    repeat(20) { if (watch.bondState != BluetoothDevice.BOND_BONDED) run() }
    app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, watch)
      .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
    repeat(20) { if (host.navController.currentDestination?.id != R.id.watchConnectionFragment) run() }
    assertEquals(R.id.watchConnectionFragment, host.navController.currentDestination?.id)
  }
}
