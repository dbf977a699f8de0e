/*
 * Runs CompanionDeviceManagerDiscoverySetupStepImpl against reflective proxies, with a discovery
 * that at once yields a Success for one fixed address. associate() installs a Play services
 * package and enables the default Bluetooth adapter. It then starts discovery and checks that the
 * step's status and the SetupState's Bluetooth device follow the association. Each test then reads
 * isPhoneSwitching from that state, which depends on the previous pairing status and on the
 * connection manager's phone switching flag.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageInfo
import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.DevicePlatform
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Paired
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Success
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.UnassociatedDevice
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep.Status
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * CDM discovery: the watch the user associates is the setup's watch, which the pairing and
 * connection steps then use; one paired with another phone is moved over (phone switching).
 */
@RunWith(RobolectricTestRunner::class)
class CdmDiscoveryStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val address = "AA:BB:CC:DD:EE:03"

  /**
   * Each call except toString is answered by the lambda, given the method's name. toString returns
   * the interface's simple name, so printing a proxy never reaches the lambda.
   */
  private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
      if (method.name == "toString") T::class.java.simpleName else answer(method.name)
    } as T

  /** Associates the watch, which reports [previously]; Play services offers phone switching unless [phoneSwitching] is false. */
  private fun associate(previously: PreviousPairingStatus, phoneSwitching: Boolean = true): SetupState {
    shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231200000L })
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(true)
    val result: AssociationResult = Success(address, false, previously)
    val cdm = proxy<CompanionDeviceAssociator> {
      // Only discoverDevices answers, and every other associator call returns null.
      // CurrentValueSingle receives a Single and a current-value lambda, both holding the same
      // result.
      if (it == "discoverDevices") CurrentValueSingle<AssociationResult?>(Single.just(result)) { result } else null
    }
    val state = setupStateFor("watch1")
    val step = CompanionDeviceManagerDiscoverySetupStepImpl(context, cdm, adapter, state, proxy<CallEventListener> { null },
      proxy<ConnectionManager> { it == "isPhoneSwitchingEnabled" && phoneSwitching }, context.packageManager, Dispatchers.Unconfined)
    // With Dispatchers.Unconfined the result is applied before startDiscovery returns, so the
    // status can be checked right away.
    step.startDiscovery()
    assertEquals(Status.Success(address, false, previously), step.status.currentValue)
    assertEquals(address, state.bluetoothDevice?.address)
    return state
  }

  @Test
  fun theAssociatedWatchIsTheSetupsWatch() {
    assertEquals(false, associate(UnassociatedDevice.INSTANCE).isPhoneSwitching)
  }

  @Test
  fun aNewWatchIsAssociatedWherePhoneSwitchingIsOff() {
    assertEquals(false, associate(UnassociatedDevice.INSTANCE, phoneSwitching = false).isPhoneSwitching)
  }

  @Test
  fun aWatchPairedWithAnotherPhoneIsMovedOver() {
    // A previous pairing, with switching allowed, marks the setup as phone switching. In the tests
    // above, an unassociated watch does not, whichever way the flag is set.
    assertEquals(true, associate(Paired(DevicePlatform.ANDROID)).isPhoneSwitching)
  }
}
