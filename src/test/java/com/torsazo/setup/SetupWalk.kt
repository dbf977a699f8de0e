package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.SetupCapabilityVersion
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.SetupSystemInfo
import com.google.android.gms.internal.wear_companion.SystemInfoVersion
import com.google.android.gms.internal.wear_companion.WatchStatusMessage
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Test helper: setup from "Add a watch" as WatchChosenTest walks it (terms, chooser, pairing, a watch that answers on
 * the setup channel), then the Google accounts and lock screen steps skipped, up to the steps after them.
 */
internal class SetupWalk(number: Int) {
  val app = RuntimeEnvironment.getApplication()
  lateinit var host: NavHostFragment
  /** The screens setup has shown, in turn. */
  val shown = mutableListOf<Int>()
  // A watch of its own for each test: the link and the SDK's paired watches outlive a test.
  private val address = "AA:BB:CC:DD:EE:%02d".format(number)
  private val node = "watch$number"
  val name = "Watch $number"

  /** Half a second of the app's time, frames included. */
  fun run() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

  /** The next invisible activity the SDK opens, opened. */
  fun nextInvisible(): InvisibleActivity {
    repeat(200) {
      run()
      val started = shadowOf(app).nextStartedActivity
      if (started?.component?.className == InvisibleActivity::class.java.name) {
        return Robolectric.buildActivity(InvisibleActivity::class.java, started).setup().get()
      }
      if (started == null) Thread.sleep(10)
    }
    throw AssertionError("no invisible activity started")
  }

  /** Lets the app's time pass until the setup leaves [screen]. */
  fun leave(screen: Int) {
    repeat(100) { if (host.navController.currentDestination?.id == screen) { run(); Thread.sleep(10) } }
    run()
  }

  private fun frame(message: SetupMessage) = ByteBuffer.allocate(4 + message.serializedSize).putInt(message.serializedSize).put(message.toByteArray()).array()

  fun toStepsAfterTheLockScreen() {
    ShadowChoreographer.setPaused(true)
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    shadowOf(watch).setCreatedBond(true)
    LinkWatches.pair(node, name, address)
    val info = SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1).build()
    val ready = SetupMessage.newBuilder().setType(MessageType.STATUS).setStatus(WatchStatusMessage.newBuilder().setState(SetupMessageStatus.READY).build()).build()
    LinkWatches.channel(node, "/setup/channel", frame(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(info).build()) + frame(ready))

    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
    val terms = nextInvisible()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    val chooser = nextInvisible()
    val found = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback.onAssociationPending(found)
    run()
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).addAssociation(address) // the system keeps the association
    shadowOf(chooser).callOnActivityResult(shadowOf(chooser).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
      Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, watch))
    repeat(200) { if (host.navController.currentDestination?.id != R.id.watchPairingFragment) { run(); Thread.sleep(10) } }
    repeat(20) { if (watch.bondState != android.bluetooth.BluetoothDevice.BOND_BONDED) run() }
    app.sendBroadcast(Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
      .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, watch).putExtra(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE, android.bluetooth.BluetoothDevice.BOND_BONDED))
    repeat(20) { if (host.navController.currentDestination?.id != R.id.watchConnectionFragment) run() }
    leave(R.id.watchConnectionFragment)
    leave(R.id.watchConnectionSuccessFragment)
    assertEquals(R.id.googleAccountsTransferFragment, host.navController.currentDestination?.id)
    click(R.id.confirm_button) // "Skip" copying the accounts
    leave(R.id.googleAccountsTransferFragment)
    click(R.id.submit_button) // "Next" without a screen lock
    leave(R.id.lockScreenSetupFragment)
  }

  fun click(id: Int) {
    repeat(50) { if (host.requireView().findViewById<View>(id) == null) run() }
    host.requireView().findViewById<View>(id)!!.performClick()
  }

  /** Takes the watch off the link again (the link outlives a test). */
  fun close() {
    LinkWatches.channel(node, "/setup/channel", null)
    LinkWatches.unpair(node, name, address)
  }
}
