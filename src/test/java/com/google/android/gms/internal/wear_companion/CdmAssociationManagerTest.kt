/*
 * Drives CdmAssociationManager against Robolectric's CompanionDeviceManager and Bluetooth shadows,
 * together with the InvisibleActivity that hosts the system chooser. An association or discovery
 * call returns an Observable and starts the invisible activity. The test builds that activity from
 * the last started intent, makes the shadow report a found device, and feeds the chooser's result
 * back through the activity result registry. The @Before hook must run first, so that each
 * InvisibleActivity receives the same provider the manager holds. Further tests cover cleanup
 * against stored Wearable connection configurations and the parsing of advertised pairing data.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.companion.AssociationRequest
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.os.Looper
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.DevicePlatform
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Paired
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Success
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.UnassociatedDevice
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import discovery.DiscoveryFilter
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import permission.PermissionManager
import reactive.Observable

/** Associating a watch through the system's companion device dialog. */
@RunWith(RobolectricTestRunner::class)
class CdmAssociationManagerTest {
  private val context = RuntimeEnvironment.getApplication()
  private val cdm = context.getSystemService(CompanionDeviceManager::class.java)
  private val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
  /**
   * The same instance is given to the manager and, through injectInvisibleActivity, to each
   * InvisibleActivity created in these tests.
   */
  private val activityProvider = InvisibleActivityProvider(context)

  /**
   * Reports the Bluetooth permission as granted. Every other member throws, so a test that reached
   * a permission request or settings screen would fail.
   */
  private val bluetoothPermission =
    object : PermissionManager {
      override fun isGranted() = true

      override fun requestPermissionResults(): Observable<Boolean> = throw UnsupportedOperationException()

      override fun openSettingsResults(): Observable<Boolean> = throw UnsupportedOperationException()

      override val willPopUp: Observable<Boolean>
        get() = throw UnsupportedOperationException()
    }

  /**
   * Dispatchers.Main runs on Robolectric's paused main looper. That is why the helpers call idle()
   * after each step that posts work.
   */
  private val manager =
    CdmAssociationManager(
      CompanionDeviceManagerWrapper(context),
      activityProvider,
      Wearable.getConnectionClient(context),
      MainDispatcherHolder(Dispatchers.Main),
      adapter,
      context.packageManager,
      context,
      bluetoothPermission,
    )

  @Before
  fun injectInvisibleActivity() {
    val injector = ValueSink<InvisibleActivity> { it.invisibleActivityProvider = activityProvider }
    // The SDK component answers for every other class (its startup logs reach the dump log receiver).
    val sdk = ServiceRegistry.injectorHolder
    // Keeps every entry of the previous map and adds or replaces only the InvisibleActivity entry.
    // Its provider returns the sink that assigns activityProvider.
    ServiceRegistry.injectorHolder = MapProvider { sdk.map + (InvisibleActivity::class.java to Provider { injector }) }
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Starts an association (or, without an address, a discovery) and opens the invisible activity it asks for. */
  private fun startAssociation(address: String?): Pair<Observable<*>, ActivityController<InvisibleActivity>> {
    val result =
      if (address == null) manager.discoverDevices(DiscoveryFilter(advertisingGroup = 3, includeWear2Devices = true), false, ConnectionType.TETHERED)
      else manager.associateDevice(address, true, ConnectionType.TETHERED)
    // The manager launches InvisibleActivity through the context. nextStartedActivity takes that
    // intent so the controller builds the same activity; it is created but not yet started.
    val controller =
      Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).create()
    idle()
    return result to controller
  }

  /** The system finds the watch and shows its chooser; returns the started activity and the chooser's request code. */
  private fun showChooser(controller: ActivityController<InvisibleActivity>): Pair<InvisibleActivity, Int> {
    // Any immutable IntentSender serves as the chooser here, because the test dispatches the
    // chooser's result itself.
    val chooser = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
    // Calls back on the callback the manager passed with its last association request, as the
    // system does when it finds a device.
    shadowOf(cdm).lastAssociationCallback.onDeviceFound(chooser)
    idle()
    // Starting the activity only after onDeviceFound lets it launch the chooser. The recorded
    // request code is what dispatchResult needs to reach the registered result callback.
    val activity = controller.start().get()
    return activity to shadowOf(activity).lastIntentSenderRequest.requestCode
  }

  @Test
  fun watchChosenInTheDialogIsAssociated() {
    val (result, controller) = startAssociation("AA:BB:CC:DD:EE:01")
    assertEquals(AssociationRequest.DEVICE_PROFILE_WATCH, shadowOf(cdm).lastAssociationRequest.deviceProfile)

    val (activity, requestCode) = showChooser(controller)
    // The picked device has the same address as the one requested, and it is carried under
    // EXTRA_DEVICE.
    val picked = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"))
    activity.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, picked)
    idle()

    assertEquals(AssociationResultCode.SUCCEEDED, result.getCurrentValue())
    // Once the result is handled, the invisible activity finishes itself.
    assertTrue(activity.isFinishing)
  }

  @Test
  fun watchChosenInTheDiscoveryDialogIsReported() {
    val (result, controller) = startAssociation(null)
    val (activity, requestCode) = showChooser(controller)
    val picked = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:04"))
    activity.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, picked)
    idle()

    // Discovery reports the picked address, the false flag and UnassociatedDevice, rather than a
    // result code.
    assertEquals(Success("AA:BB:CC:DD:EE:04", false, UnassociatedDevice.INSTANCE), result.getCurrentValue())
  }

  @Test
  fun backOrRefusalEndsTheAssociation() {
    val (cancelled, controller) = startAssociation("AA:BB:CC:DD:EE:02")
    // Back is pressed before any device is found, so no chooser was ever shown.
    controller.get().onBackPressedDispatcher.onBackPressed()
    assertEquals(AssociationResultCode.CANCELED, cancelled.getCurrentValue())
    assertTrue(controller.get().isFinishing)

    val (denied, second) = startAssociation("AA:BB:CC:DD:EE:03")
    val (activity, requestCode) = showChooser(second)
    // Result code 1 is neither RESULT_OK nor RESULT_CANCELED and comes without an intent. The
    // manager reports it as USER_DENIED.
    activity.activityResultRegistry.dispatchResult(requestCode, 1, null)
    idle()
    assertEquals(AssociationResultCode.USER_DENIED, denied.getCurrentValue())
    assertTrue(activity.isFinishing)
  }

  @Test
  fun associationsFollowTheStoredConnections() = runBlocking<Unit> {
    val connections = Wearable.getConnectionClient(context)
    // The stored configuration writes the address in lowercase, while the association uses
    // uppercase. The expected result below treats them as the same device.
    connections.putConfig(ConnectionConfiguration("cdm-watch", "aa:bb:cc:dd:ee:01", 5, 1, true))
    shadowOf(cdm).addAssociation("AA:BB:CC:DD:EE:01")
    shadowOf(cdm).addAssociation("AA:BB:CC:DD:EE:09")

    // Only AA:BB:CC:DD:EE:09 has no stored configuration, so it is the association removed.
    manager.removeStaleAssociations()
    assertEquals(listOf("AA:BB:CC:DD:EE:01"), manager.getAssociatedDevices())

    // An associated watch answers at once, without a dialog; dissociating removes it.
    assertEquals(
      AssociationResultCode.SUCCEEDED,
      manager.associateDevice("AA:BB:CC:DD:EE:01", false, ConnectionType.TETHERED).getCurrentValue(),
    )
    assertEquals(AssociationResultCode.SUCCEEDED, manager.dissociateDevice("AA:BB:CC:DD:EE:01").getCurrentValue())
    // Dissociating the only remaining association leaves none.
    assertEquals(false, manager.hasAssociations())
    // Removes the configuration so the stored connection does not outlive this test.
    connections.removeConfig("cdm-watch")
  }

  @Test
  fun advertisedPairingDataGivesThePreviousPlatform() {
    assertEquals(Paired(DevicePlatform.IOS), CdmScanFilter.zzb(byteArrayOf(7, 0, 0, 0, 0, 0, 0, 14)))
    assertEquals(Paired(DevicePlatform.ANDROID), CdmScanFilter.zzb(byteArrayOf(7, 0, 0, 0, 0, 0, 0, 7)))
    assertEquals(UnassociatedDevice.INSTANCE, CdmScanFilter.zzb(byteArrayOf(6, 0, 0, 0, 0, 0, 1)))
    // A null input yields UnassociatedDevice rather than an exception.
    assertEquals(UnassociatedDevice.INSTANCE, CdmScanFilter.zzb(null))
  }
}
