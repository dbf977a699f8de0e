package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import app.setup.SetupNavigator
import app.setup.SetupStep
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import setup.PreSyncStep

/**
 * The setup API's data item sync listener: the watch's data items, which the watch connection step
 * held back, sync once the setup has moved on from the Google accounts step.
 */
@RunWith(RobolectricTestRunner::class)
class ResumeDataItemSyncControllerTest {
  private val address = "AA:BB:CC:DD:EE:02"
  private val client = Wearable.getConnectionClient(RuntimeEnvironment.getApplication())

  @After
  fun removeConfig() {
    client.removeConfig("Watch")
  }

  private open class Step : SetupStep {
    override fun isAvailable() = true
    override fun onStepStarted(navigator: SetupNavigator) = Unit
    override fun onStepStopped() = Unit
    override fun cleanup() = Unit
  }

  private fun forwardTo(step: SetupStep) = SetupStepChange(step, SetupEngine.TransitionHint.FORWARD, SetupEngine.Status.IN_PROGRESS)

  private fun dataItemsSync() = client.configs.result.single { it.address == address }.isDataItemSyncEnabled

  /** The setup's watch, whose connection configuration the watch connection step put with its data items held back. */
  private fun setup(holdBack: Boolean, phoneSwitching: Boolean = false): ResumeDataItemSyncController {
    client.putConfig(ConnectionConfiguration("Watch", address, 5, 1, true, false))
    val state = setupStateFor("watch1", address).apply {
      setBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
      setPhoneSetupDone(holdBack) // the engine's flag the watch connection step reads
      setLocationGranted(phoneSwitching) // the engine's phone switching flag
    }
    return ResumeDataItemSyncController(state, MainDispatcherHolder(Dispatchers.Unconfined), ConnectionManagerImpl(client))
  }

  @Test
  fun theDataItemsSyncOnceTheSetupMovesOnFromTheAccountsStep() {
    val controller = setup(holdBack = true)
    controller.onStepUpdate(forwardTo(object : Step(), PreSyncStep {}))
    assertEquals(false, dataItemsSync())
    controller.onStepUpdate(forwardTo(Step()))
    assertEquals(true, dataItemsSync())
  }

  @Test
  fun nothingIsTurnedOnWhenNothingWasHeldBackOrThePhoneIsSwitching() {
    for (controller in listOf(setup(holdBack = false), setup(holdBack = true, phoneSwitching = true))) {
      controller.onStepUpdate(forwardTo(object : Step(), PreSyncStep {}))
      controller.onStepUpdate(forwardTo(Step()))
      assertEquals(false, dataItemsSync())
    }
  }
}
