/*
 * Builds BluetoothWatchPairingStep, CdmAssociationSetupStep and BondCreator on Robolectric's
 * Bluetooth adapter and a SetupStateImpl holding one remote device. record fakes interfaces with a
 * dynamic proxy that routes every call by method name. The setup logger keeps the second argument
 * of each sendCallAction in reported. The navigator logs every call name and answers true for
 * isValid and navigateBack. Tests compare step status, the reported error codes in order, and
 * which calls throw IllegalStateException.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.setup.SetupNavigator
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pairing phase's steps: their status rules and the errors they report to the setup logger. */
@RunWith(RobolectricTestRunner::class)
class PairingPhaseStepsTest {
  private val context = RuntimeEnvironment.getApplication()
  private val adapter = BluetoothAdapter.getDefaultAdapter()
  private val reported = mutableListOf<Any?>()
  private val navigatorCalls = mutableListOf<String>()

  /**
   * onCall's answer is the proxy's return value. Null is fine for void or object returns, but the
   * proxy throws NullPointerException for a primitive return type, so any such method that gets
   * called needs a value here.
   */
  private inline fun <reified T> record(crossinline onCall: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
      onCall(method.name, args)
    } as T

  private val setupLogger: CallEventListener = record { name, args ->
    if (name == "sendCallAction") reported += args!![1]
    null
  }
  private val navigator: SetupNavigator = record { name, _ ->
    navigatorCalls += name
    if (name == "isValid" || name == "navigateBack") true else null
  }

  /**
   * Each step gets a fresh SetupStateImpl with the remote device set; Unconfined runs its
   * coroutines inline.
   */
  private fun setupState(): SetupState =
    SetupStateImpl(
      PendingSetupWatchStore(CompanionPreferences(context)),
      adapter,
      SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(),
      SessionComponent(),
      Dispatchers.Unconfined,
    ).apply { setBluetoothDevice(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")) }

  @Test
  fun pairingWithBluetoothOffFailsAndTheStepCannotFinish() {
    shadowOf(adapter).setEnabled(false)
    val bondHelper = BtBondHelperImpl(adapter)
    val step = BluetoothWatchPairingStep(context, BondCreator(bondHelper, adapter, context), bondHelper, adapter, setupState(),
      MainDispatcherHolder(Dispatchers.Unconfined), setupLogger)
    step.onStepStarted(navigator)

    step.startPairing()

    assertEquals(WatchPairingSetupStep.PairingStatus.Failed(WatchPairingSetupStep.Error.ERROR_BLUETOOTH_ADAPTER_OFF),
      step.status.currentValue)
    assertEquals(listOf(SetupErrorCode.BLUETOOTH_ADAPTER_NOT_ENABLED_ERROR), reported)
    // finish on the failed step throws and adds UNFINISHED_JOB_ERROR after the adapter error.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    assertEquals(SetupErrorCode.UNFINISHED_JOB_ERROR, reported.last())
  }

  @Test
  fun cdmAssociationIsExclusiveUntilItsResultAndOnlyAnAssociationFinishes() {
    // With no value yet, the association stays pending until the test sets a result below.
    val result = StateStore<AssociationResultCode>(null)
    // associateDevice answers with the store as a single; every other associator call returns
    // null.
    val associator: CompanionDeviceAssociator = record { name, _ ->
      if (name == "associateDevice") result.toSingle() else null
    }
    val step = CdmAssociationSetupStep(context, associator, setupState(), setupLogger)
    step.onStepStarted(navigator)
    assertEquals(CompanionDeviceManagerSetupStep.Status.Idle, step.status.currentValue)

    step.startAssociation()
    assertEquals(CompanionDeviceManagerSetupStep.Status.Associating, step.status.currentValue)
    // While associating, a second start and a skip each throw and report INVALID_STATE_ERROR, the
    // first two entries of reported; navigateBack returns false and reports nothing.
    assertThrows(IllegalStateException::class.java) { step.startAssociation() }
    assertThrows(IllegalStateException::class.java) { step.skip() }
    assertEquals(false, step.navigateBack())

    // The user refuses the system's association dialog: the step fails and may be skipped.
    result.setValue(AssociationResultCode.USER_DENIED)
    assertEquals(CompanionDeviceManagerSetupStep.Status.Failed(CompanionDeviceManagerSetupStep.Error.ERROR_CDM_ASSOCIATE_USER_DENIED),
      step.status.currentValue)
    // finish from Failed reports INVALID_STATUS_ERROR.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    assertEquals(listOf(SetupErrorCode.INVALID_STATE_ERROR, SetupErrorCode.INVALID_STATE_ERROR,
      SetupErrorCode.CDM_ASSOCIATE_USER_DENIED, SetupErrorCode.INVALID_STATUS_ERROR), reported)
    // skip from Failed succeeds and reaches the navigator's finish exactly once.
    step.skip()
    assertEquals(listOf("finish"), navigatorCalls.filter { it == "finish" })
  }

  @Test
  fun aBondRetriedAfterAFastFailIsNotCutShortByTheFirstTimeout() {
    var bonds = 0
    // createBond returns false on the first call and true from the second on, so the first attempt
    // fails fast and the retry starts a bond.
    val bondHelper: BondHelper = record { name, _ -> if (name == "createBond") ++bonds > 1 else false }
    val creator = BondCreator(bondHelper, adapter, context)
    val device = BluetoothDeviceWrapper.wrap(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"))
    // zzf takes the device and a 30 000 ms timeout; 6 s later the first attempt has ended in
    // FAILURE.
    val first = creator.zzf(device, 30_000)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    assertEquals(SuccessOrFailure.FAILURE, first.currentValue)

    // The retry is still bonding (the system's dialog is up) when the first attempt's 30 s run out.
    val second = creator.zzf(device, 30_000)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
    assertEquals(null, second.currentValue)
  }
}
