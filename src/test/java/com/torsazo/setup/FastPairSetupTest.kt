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
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Play services' Fast Pair start: a watch that Fast Pair found (its device and model id) is set up without discovery;
 * when its connection fails, the failure screen's button aborts the setup, which starts over.
 */
@RunWith(RobolectricTestRunner::class)
class FastPairSetupTest : SetupWalk() {
  private fun waitFor(host: NavHostFragment, screen: Int) {
    reach(host, screen)
    assertEquals(screen, host.navController.currentDestination?.id)
  }

  @Test
  fun aFastPairWatchIsAssociatedAndAFailedConnectionStartsSetupOver() {
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:09")
    shadowOf(watch).setName("Watch 9")
    val fastPair = Intent(app, Wear3SetUpActivity::class.java).putExtra(BluetoothDevice.EXTRA_DEVICE, watch)
      .putExtra("com.google.android.gms.nearby.discovery.caltavo.MODEL_ID", "0A1B2C")
      .putExtra("com.google.android.gms.nearby.discovery.caltavo.EXTRA_BOND_RESULT", 2)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java, fastPair).setup().get()
    val terms = nextInvisible()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

    // No discovery and no pairing: the watch goes to the companion device association, where the user confirms it.
    val chooser = nextInvisible()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    assertEquals(R.id.companionDeviceManagerFragment, host.navController.currentDestination?.id)
    val found = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    val companionDevices = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
    companionDevices.lastAssociationCallback.onAssociationPending(found)
    run()
    companionDevices.addAssociation(watch.address)
    shadowOf(chooser).callOnActivityResult(shadowOf(chooser).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
      Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, watch))
    waitFor(host, R.id.watchConnectionFragment)

    // The watch never comes on the link: after 30 tries, 3 s apart, its connection fails.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95))
    waitFor(host, R.id.watchConnectionSuccessFragment)
    assertEquals(app.getString(R.string.connection_failed_title), host.requireView().findViewById<TextView>(R.id.title_text)!!.text.toString())
    host.requireView().findViewById<TextView>(R.id.button)!!.performClick()
    run()
    // The aborted setup lets the watch go (its association is removed) and opens setup anew.
    assertTrue(activity.isFinishing)
    assertEquals(Wear3SetUpActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    assertEquals(emptyList<String>(), app.getSystemService(CompanionDeviceManager::class.java)!!.associations)
  }
}
