package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device tab's "Connect to an emulator": setup for a watch emulator that the phone reaches over the network. */
@RunWith(RobolectricTestRunner::class)
class EmulatorSetupTest {
  private val app = RuntimeEnvironment.getApplication()

  private fun run() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

  @After
  fun takeTheEmulatorAway() {
    // The phone's network configuration is named "server".
    LinkWatches.unpair("emulator1", "server", "localhost:5601")
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** Opens setup for an emulator, accepts the terms and waits for the emulator connection screen. */
  private fun openEmulatorConnection(): NavHostFragment {
    // The terms step asks for the Bluetooth permissions, which the user has granted.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    val intent = Intent(app, Wear3SetUpActivity::class.java).putExtra("extra_emulator", true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java, intent).setup().get()
    // The terms: Play services' screen, which the user accepts.
    var asked: Intent? = null
    repeat(100) { if (asked == null) { run(); asked = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InvisibleActivity::class.java.name } } }
    val terms = Robolectric.buildActivity(InvisibleActivity::class.java, asked).setup().get()
    shadowOf(terms).receiveResult(shadowOf(terms).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)

    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    repeat(100) { if (host.navController.currentDestination?.id != R.id.emulatorConnectionFragment) { run(); Thread.sleep(10) } }
    assertEquals(R.id.emulatorConnectionFragment, host.navController.currentDestination?.id)
    return host
  }

  private fun title(host: NavHostFragment) = host.requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString()

  @Test
  fun theEmulatorIsConnectedAndSetupGoesOnToTheAccounts() {
    LinkWatches.reachable("emulator1", "Emulator", "localhost:5601")
    val host = openEmulatorConnection()
    // The step puts the phone's network configuration; the emulator at its address is then connected.
    repeat(100) { if (title(host) != app.getString(R.string.emulator_connection_success)) { run(); Thread.sleep(20) } }
    assertEquals(app.getString(R.string.emulator_connection_success), title(host))
    assertEquals(true, CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("emulator1")?.isEmulator())
    // Two seconds later the step finishes and the emulator flow goes on to the Google accounts.
    repeat(50) { if (host.navController.currentDestination?.id == R.id.emulatorConnectionFragment) { run(); Thread.sleep(10) } }
    assertEquals(R.id.googleAccountsTransferFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun withoutAnEmulatorTheStepFailsAndTheUserTriesAgain() {
    val host = openEmulatorConnection()
    // 30 looks for a connected configuration, 3 s apart.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95))
    assertEquals(app.getString(R.string.emulator_connection_failed), title(host))
    host.requireView().findViewById<TextView>(R.id.dialog_action_button)!!.performClick()
    run()
    assertEquals(app.getString(R.string.emulator_connection_connecting), title(host))
  }
}
