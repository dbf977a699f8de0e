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
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.SetupCapabilityVersion
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.SetupSystemInfo
import com.google.android.gms.internal.wear_companion.SystemFeature
import com.google.android.gms.internal.wear_companion.SystemInfoVersion
import com.google.android.gms.internal.wear_companion.WatchStatusMessage
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The user's way through watch setup from "Add a watch" as the setup tests take it (test helper): the
 * terms, the companion device chooser, pairing, and the watch's answers on the setup channel.
 */
abstract class SetupWalk {
  protected val app = RuntimeEnvironment.getApplication()
  protected val looper = shadowOf(Looper.getMainLooper())

  /** Half a second of the app's time, frames included (the discovery screen's animation loops for good). */
  protected fun run() = looper.idleFor(Duration.ofMillis(500))

  /** The next invisible activity the SDK starts, once the setup engine's background work has asked for it. */
  protected fun nextStarted(): Intent {
    repeat(200) {
      run()
      val started = shadowOf(app).nextStartedActivity
      if (started?.component?.className == InvisibleActivity::class.java.name) return started
      if (started == null) Thread.sleep(10)
    }
    throw AssertionError("no activity started")
  }

  /** The next invisible activity the SDK starts, opened. */
  protected fun nextInvisible(): InvisibleActivity = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()

  /** The screens setup has shown, in order, once [pair] has opened it. */
  protected val visited = mutableListOf<Int>()

  /** From "Add a watch" through the terms and the chooser to the watch's pairing and connection screen. */
  protected fun pairWatch(watch: BluetoothDevice): NavHostFragment {
    val host = pair(watch)
    repeat(20) { if (host.navController.currentDestination?.id != R.id.watchConnectionFragment) run() }
    assertEquals(R.id.watchConnectionFragment, host.navController.currentDestination?.id)
    return host
  }

  /**
   * From "Add a watch" through the terms and the chooser, where the user picks the watch (the chooser hands back
   * [picked], the device or its scan result), to the pairing screen; the system then reports the watch bonded.
   */
  protected fun pair(watch: BluetoothDevice, picked: Parcelable = watch): NavHostFragment {
    ShadowChoreographer.setPaused(true) // frames come as the app's time passes (run())
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    shadowOf(watch).setCreatedBond(true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
    val terms = nextInvisible()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

    // The system's chooser finds the watch, and the user picks it there.
    val chooser = nextInvisible()
    val found = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback.onAssociationPending(found)
    run()
    shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).addAssociation(watch.address) // the system keeps the association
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

  /** A frame of the setup channel: a 4-byte length, then the message. */
  protected fun frame(message: SetupMessage) = ByteBuffer.allocate(4 + message.serializedSize).putInt(message.serializedSize).put(message.toByteArray()).array()

  protected fun status(state: SetupMessageStatus) =
    frame(SetupMessage.newBuilder().setType(MessageType.STATUS).setStatus(WatchStatusMessage.newBuilder().setState(state).build()).build())

  /** Lets the app's time pass until the setup leaves [screen] and the next screen is shown. */
  protected fun leave(host: NavHostFragment, screen: Int) {
    repeat(100) { if (host.navController.currentDestination?.id == screen) { run(); Thread.sleep(10) } }
    run()
  }

  /** Lets the app's time pass until setup shows [screen]. */
  protected fun reach(host: NavHostFragment, screen: Int) {
    repeat(100) { if (host.navController.currentDestination?.id != screen) { run(); Thread.sleep(10) } }
  }

  /** The watches the test has connected (by number), taken off the link after it. */
  private val connected = mutableListOf<Int>()

  /**
   * The watch [number] (node watchN, "Watch N", at AA:BB:CC:DD:EE:NN) on the link answers the phone on /setup/channel:
   * its system information (with [features]), then READY. (The SDK keeps what it learnt of a watch from one test to the next.)
   */
  protected fun connectWatch(vararg features: SystemFeature, number: Int = 8): NavHostFragment {
    val address = "AA:BB:CC:DD:EE:%02d".format(number)
    connected += number
    LinkWatches.pair("watch$number", "Watch $number", address)
    val info = SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1)
      .apply { features.forEach { addSetupCapabilities(it) } }.build()
    LinkWatches.channel("watch$number", "/setup/channel", frame(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(info).build()) + status(SetupMessageStatus.READY))
    val host = pairWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
    leave(host, R.id.watchConnectionFragment)
    return host
  }

  /**
   * The watch [number] (reporting [features]) is connected; the user skips copying the accounts and the screen lock,
   * on to the steps after them.
   */
  protected fun pastTheLockScreen(number: Int, vararg features: SystemFeature): NavHostFragment {
    val host = connectWatch(*features, number = number)
    leave(host, R.id.watchConnectionSuccessFragment)
    assertEquals(R.id.googleAccountsTransferFragment, host.navController.currentDestination?.id)
    skipTheAccounts(host)
    view<View>(host, R.id.submit_button).performClick() // "Next" without a screen lock
    leave(host, R.id.lockScreenSetupFragment)
    return host
  }

  /** On the Google accounts step: "Skip" copying the accounts, then [button] ("Skip") on the vendor account screen that follows. */
  protected fun skipTheAccounts(host: NavHostFragment, button: Int = R.id.toolbar_action_button) {
    view<View>(host, R.id.confirm_button).performClick()
    leave(host, R.id.googleAccountsTransferFragment)
    leaveTheVendorAccount(host, button)
  }

  /** Setup shows the vendor account screen; the user presses [button] ("Skip", or "Transfer", which ends the step about 1.8 s later). */
  protected fun leaveTheVendorAccount(host: NavHostFragment, button: Int = R.id.toolbar_action_button) {
    reach(host, R.id.torsazoAccountTransferFragment)
    assertEquals(R.id.torsazoAccountTransferFragment, host.navController.currentDestination?.id)
    repeat(3) { run() } // the screen's 1.2 s container transform ends
    view<View>(host, button).performClick()
    leave(host, R.id.torsazoAccountTransferFragment)
  }

  @After
  fun takeTheWatchAway() {
    for (number in connected) {
      LinkWatches.channel("watch$number", "/setup/channel", null)
      LinkWatches.unpair("watch$number", "Watch $number", "AA:BB:CC:DD:EE:%02d".format(number))
    }
  }

  /** The view of the screen on show, once the screen has come in. */
  protected fun <T : View> view(host: NavHostFragment, id: Int): T {
    repeat(50) { if (host.requireView().findViewById<T>(id) == null) run() }
    return host.requireView().findViewById<T>(id)!!
  }

  protected fun text(host: NavHostFragment, id: Int) = view<TextView>(host, id).text.toString()

  /** Skips the dialog screen on top (battery optimisation, notification access). */
  protected fun skipDialog() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    run()
  }

}
