package talveria

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import app.di.AppComponent
import app.style.ConnectConfiguration
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.gms.internal.wear_companion.TalveRiaStartupListener
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Bond loss (TalveRia): once the SDK's startup listener has registered the bond state receiver, a
 * paired watch's lost bond reaches the app process's TalveRia receiver.
 */
@RunWith(RobolectricTestRunner::class)
class BondStateReceiverTest {
  private val app = RuntimeEnvironment.getApplication()
  private val address = "AA:BB:CC:DD:EE:FF"

  @After
  fun unpair() = LinkWatches.unpair("watch1", "Watch", address)

  /** The bond of [device] went from [previous] to none; [reason] 9 is an unbond the phone asked for. */
  private fun bondChanged(device: BluetoothDevice, previous: Int = BluetoothDevice.BOND_BONDED, reason: Int = -1) {
    app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
      .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
      .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
      .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
      .putExtra("android.bluetooth.device.extra.REASON", reason))
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The bond losses handed to the TalveRia receiver so far. */
  private fun bondLosses() = shadowOf(app).broadcastIntents
    .filter { it.component?.className == AppProcessTalveRiaReceiver::class.java.name }
    .map { IntentCompat.getParcelableExtra(it, "com.google.android.libraries.wear.companion.talveria.BOND_LOSS_EVENT_EXTRA", TalveRiaEvent::class.java)!! }

  @Test
  fun aPairedWatchsLostBondReachesTheTalveRiaReceiver() {
    shadowOf(app).grantPermissions("android.permission.BLUETOOTH_ADMIN")
    LinkWatches.pair("watch1", "Watch", address)
    val component = CompanionSdk.getApiProvider() as AppComponent
    component.getWatchApi().refreshPairedWatches()
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      if (component.getWatchApi().pairedWatches.currentValue?.getOrNull().orEmpty().isNotEmpty()) break
      Thread.sleep(20)
    }
    val clock = Clock()
    TalveRiaStartupListener(app, BondStateReceiver(app, clock, component.getWatchApi()), ConnectConfiguration(enableTalveRiaDetection = true)).reset()
    val adapter = BluetoothAdapter.getDefaultAdapter()

    bondChanged(adapter.getRemoteDevice(address), reason = 9) // the phone removed the bond itself
    bondChanged(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")) // not a paired watch
    assertEquals(emptyList<TalveRiaEvent>(), bondLosses())

    Thread.sleep(2000) // a second unbond within 2 s counts as the same event
    bondChanged(adapter.getRemoteDevice(address))
    bondChanged(adapter.getRemoteDevice(address), previous = BluetoothDevice.BOND_BONDING)
    assertEquals(listOf(address), bondLosses().map { it.bluetoothDevice.address })
  }
}
