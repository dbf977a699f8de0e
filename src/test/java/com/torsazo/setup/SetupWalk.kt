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
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.WatchStatusMessage
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The setup tests' walk from "Add a watch" as the user goes, and the watch's frames on the setup channel. */
class SetupWalk {
  val app = RuntimeEnvironment.getApplication()!!
  private val looper = shadowOf(Looper.getMainLooper())

  /** The screens setup has shown, in order, once [pair] has opened it. */
  val visited = mutableListOf<Int>()

  /** Half a second of the app's time, frames included (the discovery screen's animation loops for good). */
  fun run() = looper.idleFor(Duration.ofMillis(500))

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

  /**
   * From "Add a watch" through the terms and the chooser, where the user picks the watch (the chooser hands back
   * [picked], the device or its scan result), to the pairing screen; the system then reports the watch bonded.
   */
  fun pair(watch: BluetoothDevice, picked: Parcelable = watch): NavHostFragment {
    ShadowChoreographer.setPaused(true) // frames come as the app's time passes (run())
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    shadowOf(watch).setCreatedBond(true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
    val terms = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

    // The system's chooser finds the watch, and the user picks it there.
    val chooser = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()
    val found = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback.onAssociationPending(found)
    run()
    val result = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, picked)
    shadowOf(chooser).callOnActivityResult(shadowOf(chooser).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, result)
    repeat(200) { if (host.navController.currentDestination?.id != R.id.watchPairingFragment) { run(); Thread.sleep(10) } }
    assertEquals(R.id.watchPairingFragment, host.navController.currentDestination?.id)

    // Bonding starts once discovery has stopped (at most 5 s later); the system then reports the bond.
    repeat(20) { if (watch.bondState != BluetoothDevice.BOND_BONDED) run() }
    app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, watch)
      .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
    return host
  }

  /** Lets the app's time pass until the setup leaves [screen] and the next screen is shown. */
  fun leave(host: NavHostFragment, screen: Int) {
    repeat(100) { if (host.navController.currentDestination?.id == screen) { run(); Thread.sleep(10) } }
    run()
  }

  /** Lets the app's time pass until setup shows [screen]. */
  fun reach(host: NavHostFragment, screen: Int) {
    repeat(100) { if (host.navController.currentDestination?.id != screen) { run(); Thread.sleep(10) } }
  }

  companion object {
    /** A frame of the setup channel: a 4-byte length, then the message. */
    fun frame(message: SetupMessage): ByteArray =
      ByteBuffer.allocate(4 + message.serializedSize).putInt(message.serializedSize).put(message.toByteArray()).array()

    fun status(state: SetupMessageStatus) =
      frame(SetupMessage.newBuilder().setType(MessageType.STATUS).setStatus(WatchStatusMessage.newBuilder().setState(state).build()).build())
  }
}
