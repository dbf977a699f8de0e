/*
 * Drives UnpairWatchController.zzc against Robolectric's shadows. A connection configuration and a
 * companion association are set up for one watch. The unpair call then runs on the main dispatcher
 * while the test advances the main looper's clock by hand. The check part-way through shows that
 * the configuration and association go first, and that the call completes only after the remaining
 * second has passed.
 */
package app.companion.watch

import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionDeviceManagerWrapper
import com.google.android.gms.internal.wear_companion.DefaultMessageClientSender
import com.google.android.gms.internal.wear_companion.DispatchingMessageListenerRegistry
import com.google.android.gms.internal.wear_companion.zzaph
import com.google.android.gms.internal.wear_companion.BtBondHelperImpl
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.Wearable
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch that has no watch model yet is removed: its configuration, its association and its bond. */
@RunWith(RobolectricTestRunner::class)
class UnpairWatchControllerTest {
  @Test
  fun aWatchIsRemovedByItsConfigurationAndAddress() {
    val context = RuntimeEnvironment.getApplication()
    val address = "AA:BB:CC:DD:EE:01"
    val connectionClient = Wearable.getConnectionClient(context)
    // The name given here, "Watch 01", is what zzc receives and what the assertion on configs
    // later looks for.
    connectionClient.putConfig(ConnectionConfiguration("Watch 01", address, 5, 1, true))
    val companionDeviceManager = context.getSystemService(CompanionDeviceManager::class.java)!!
    shadowOf(companionDeviceManager).addAssociation(address)
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val controller = UnpairWatchController(
      connectionClient, adapter, BtBondHelperImpl(adapter), CompanionDeviceManagerWrapper(context),
      FactoryResetController(
        DispatchingMessageListenerRegistry(zzaph()), DefaultMessageClientSender(Wearable.getMessageClient(context))))

    // async on Dispatchers.Main only queues the coroutine on the main looper, which Robolectric
    // runs only when the test idles it, so nothing happens until the idleFor below.
    val result = CoroutineScope(Dispatchers.Main).async { controller.zzc("Watch 01", address) }
    // The bond is removed five seconds after the association.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    // At four seconds the call has not completed, yet the association and the configuration are
    // already gone, which fixes the order of the removal steps.
    assertFalse(result.isCompleted)
    assertEquals(emptyList<String>(), companionDeviceManager.associations)
    assertTrue(connectionClient.configs.result.none { it.name == "Watch 01" })
    // This last second crosses the five-second mark, so the delayed bond step runs and the call
    // finishes, and await below returns without blocking.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // The device was never bonded, which counts as unbonded.
    assertTrue(runBlocking { result.await() }.unpairSuccessful)
  }
}
