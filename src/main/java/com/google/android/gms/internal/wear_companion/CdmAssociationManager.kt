/*
 * Associates, dissociates and prunes companion devices through a wrapper around the platform
 * CompanionDeviceManager, and reports each outcome as a single-value stream backed by a
 * StateStore. Association requests are built either from one exact-address filter or from a set of
 * BLE scan filters, then passed to requestAssociation. That method waits for the
 * InvisibleActivityProvider to supply an activity, registers a result launcher on it and starts
 * chooseAssociation on the main dispatcher. The dialog result is decoded into a Bluetooth address
 * plus optional manufacturer data and handed to handleCdmAssociationCallback, or it is mapped to a
 * failure code in the same store.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Parcelable
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.companion.association.AssociationFailure
import app.companion.association.AssociationResult
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import discovery.DiscoveryFilter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.PermissionManager

/**
 * Implementation of [CompanionDeviceAssociator] that associates devices through the platform
 * [CompanionDeviceManager].
 */
@TargetApi(VERSION_CODES.O)
class CdmAssociationManager(
  internal val cdmWrapper: CompanionDeviceManagerWrapper,
  private val invisibleActivityProvider: InvisibleActivityProvider,
  internal val connectionClient: ConnectionClient,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val bluetoothAdapter: BluetoothAdapter,
  internal val packageManager: PackageManager,
  val context: Context,
  private val bluetoothPermissionManager: PermissionManager,
) : CompanionDeviceAssociator {

  /**
   * On Android 13 with a target SDK of 31 or higher, waits up to 10 seconds for the Bluetooth
   * connect permission to be granted.
   */
  internal suspend fun waitForBluetoothPermission() {
    // The wait applies only when the app targets S or later and the device runs exactly TIRAMISU;
    // every other combination returns at once.
    if (
      context.applicationInfo.targetSdkVersion >= VERSION_CODES.S &&
        Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
    ) {
      // Wait up to 10 seconds for permission to be granted.
      for (retry in 0 until 10) {
        // At most 10 checks are made, one second apart, so this returns after about 10 seconds
        // even if the permission is never granted, without telling the caller.
        if (bluetoothPermissionManager.isGranted()) {
          break
        }
        // On the first pass retry is 0, so the message reads "after 0 second delay"; every log
        // message here is split into chunks of 4064 minus the tag length so each Log call stays
        // bounded.
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "Bluetooth connect permission not granted even after $retry second delay."
            .chunked(4064 - TAG.length)
            .forEach { Log.e(TAG, it) }
        }
        delay(1.toDuration(DurationUnit.SECONDS))
      }
    }
  }

  /** Removes stale associations that are no longer connected. */
  override suspend fun removeStaleAssociations() {
    // Without CompanionDeviceManager nothing is removed.
    if (!cdmWrapper.isAvailable) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "CompanionDeviceManager not available".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
      return
    }

    // Associations are lowercased so they match connection config addresses regardless of case,
    // e.g. "AA:BB:CC:DD:EE:FF" matches "aa:bb:cc:dd:ee:ff".
    val associations = cdmWrapper.getAssociations().map { it.lowercase() }

    val result = zzapq.zzb(connectionClient.configs)

    // On failure only a warning is logged; the success check below then skips all removal.
    result.onFailure {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "Failed to retrieve connectionConfigs".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
    }

    if (result.isSuccess) {
      // A successful but null result is treated as no configs, so every association counts as
      // non-connected and is removed.
      val connectionConfigs = result.getOrNull() ?: emptyArray()
      // Configs without an address are ignored and cannot keep an association alive.
      val connectedDevices =
        connectionConfigs.mapNotNull { it.address?.lowercase() }

      val nonConnectedAssociations = associations.filterNot { connectedDevices.contains(it) }

      if (Log.isLoggable(TAG, Log.INFO)) {
        "Identified ${nonConnectedAssociations.size} non-connected associations: $nonConnectedAssociations"
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }

      nonConnectedAssociations.forEach { associatedDevice ->
        if (Log.isLoggable(TAG, Log.INFO)) {
          "Removing association for $associatedDevice".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
        // The address passed here is the uppercased form of the lowercased association, e.g.
        // "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF".
        cdmWrapper.removeAssociation(associatedDevice.uppercase())
      }
    }
  }

  private fun applyConnectionType(builder: AssociationRequest.Builder, connectionType: ConnectionType) {
    // Only TETHERED changes the request, and only on S or later; other types and older releases
    // leave the builder untouched.
    when (connectionType) {
      ConnectionType.TETHERED -> if (Build.VERSION.SDK_INT >= VERSION_CODES.S) {
        builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
      }
      else -> {}
    }
  }

  /**
   * Launches the association dialog from an activity supplied by the [InvisibleActivityProvider]
   * and reports the outcome to [statusStreamSource].
   */
  private fun requestAssociation(request: AssociationRequest, statusStreamSource: StateStore<AssociationResult>) {
    // Everything below runs only once the provider delivers an activity and its result registry;
    // requestAssociation itself returns immediately.
    invisibleActivityProvider.setCallback { activityForAssociate, registry ->
      val activityLauncher =
        registry.register(
          "cdm_callback_result_key",
          activityForAssociate,
          ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
          val data = result.data
          // The extra may hold a BluetoothDevice or a ScanResult; any other type, or no extra,
          // gives a null address.
          var device = data?.getParcelableExtra<Parcelable>(CompanionDeviceManager.EXTRA_DEVICE)
          val bluetoothAddress =
            when (device) {
              is BluetoothDevice -> device.address
              is ScanResult -> device.device.address
              else -> null
            }
          // Read the manufacturer data from the advertisement, then pass it on via the coroutine.
          var manufacturerData: ByteArray? = null
          // Manufacturer data exists only for a ScanResult and is read for manufacturer id 224,
          // the id the discovery filter matches on; a BluetoothDevice leaves it null.
          if (device is ScanResult) {
            manufacturerData =
              device.scanRecord?.manufacturerSpecificData?.get(224) as ByteArray?
          }
          // A non-null address means a device was chosen, and the rest of the handling runs in a
          // coroutine on the main dispatcher.
          if (bluetoothAddress != null) {
            // Device selected from CDM.
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
              handleCdmAssociationCallback(statusStreamSource, bluetoothAddress, manufacturerData)
            }
          } else {
            // User declined, or the flow was aborted.
            val status: AssociationResultCode =
              when (result.resultCode) {
                // With no device, result codes map as follows: RESULT_CANCELED gives CANCELED, 1
                // gives USER_DENIED, 2 gives DISCOVERY_TIMEOUT.
                Activity.RESULT_CANCELED -> AssociationResultCode.CANCELED
                1 -> AssociationResultCode.USER_DENIED
                2 -> AssociationResultCode.DISCOVERY_TIMEOUT
                else -> {
                  // Any other code, including RESULT_OK (-1) arriving without a device, becomes
                  // FAILED.
                  AssociationResultCode.FAILED
                }
              }
            statusStreamSource.setValue(AssociationFailure(status))
          }
          // The activity is finished on both paths, possibly before the coroutine launched for a
          // chosen device has completed.
          activityForAssociate.finish()
        }

      // Handles back presses on the activity used for association.
      val job = Job()
      // The back-press callback receives the same Job that parents the chooseAssociation coroutine
      // below, so both are tied to one lifetime.
      activityForAssociate.onBackPressedDispatcher.addCallback(
        AssociationBackPressedCallback(job, statusStreamSource, activityForAssociate)
      )
      CoroutineScope(mainCoroutineDispatcher.dispatcher)
        .launch(job) { chooseAssociation(statusStreamSource, activityForAssociate, activityLauncher, this@CdmAssociationManager, request) }
    }
  }

  override fun associateDevice(
    deviceAddress: String,
    useConnectionType: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*> {
    // An empty address throws IllegalStateException before any store is created.
    check(deviceAddress.isNotEmpty())
    val statusStreamSource = StateStore<AssociationResult>(null)
    if (!cdmWrapper.isAvailable) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "CompanionDeviceManager is not available for associate."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }
      // A fresh store already holding the code is returned and no dialog is shown.
      return StateStore(AssociationResultCode.CDM_NOT_AVAILABLE).toSingle()
    }

    // This is an exact string match, unlike the lowercased comparison in removeStaleAssociations,
    // so an address differing only in case is not treated as associated.
    if (cdmWrapper.getAssociations().contains(deviceAddress)) {
      if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        "Already associated.".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
      return StateStore(AssociationResultCode.SUCCEEDED).toSingle()
    }

    // One exact-address filter with single-device mode limits the dialog to that device.
    val deviceFilter = BluetoothDeviceFilter.Builder().setAddress(deviceAddress).build()

    val requestBuilder =
      AssociationRequest.Builder().setSingleDevice(true).addDeviceFilter(deviceFilter)

    if (useConnectionType) {
      applyConnectionType(requestBuilder, connectionType)
    }

    val request = requestBuilder.build()

    // The store is filled later by the result callback; until then the mapped stream holds null,
    // because null passes through the map unchanged.
    requestAssociation(request, statusStreamSource)

    // Failures are turned into their bare status code, and a chosen device into SUCCEEDED, before
    // the stream is returned.
    return statusStreamSource.toSingle().map { out ->
      if (out is AssociationFailure) out.cdmAssociationStatus else out?.let { AssociationResultCode.SUCCEEDED }
    } as CurrentValueSingle<*>
  }

  /**
   * Unlike associateDevice, results stay as AssociationResult values, and failures are wrapped in
   * AssociationFailure rather than returned as bare codes.
   */
  override fun discoverDevices(
    discoveryFilter: DiscoveryFilter?,
    useConnectionType: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*> {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Staring CDM discovery".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val statusStreamSource = StateStore<AssociationResult>(null)
    if (!cdmWrapper.isAvailable) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "CompanionDeviceManager is not available for associate."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }

      // The failure is set before returning, so the stream already holds it and no dialog is
      // launched.
      statusStreamSource.setValue(AssociationFailure(AssociationResultCode.CDM_NOT_AVAILABLE))
      return statusStreamSource.toSingle()
    }

    val requestBuilder =
      AssociationRequest.Builder()
    requestBuilder.apply {
      // The factory filters are added in two passes, first with includeWear2Devices false and then
      // with it true, whatever the filter's own setting.
      ScanFilterFactory.createFilters(discoveryFilter, includeWear2Devices = false).forEach {
        addDeviceFilter(BluetoothLeDeviceFilter.Builder().setScanFilter(it).build())
      }
    }
    requestBuilder.apply {
      ScanFilterFactory.createFilters(discoveryFilter, includeWear2Devices = true).forEach {
        addDeviceFilter(BluetoothLeDeviceFilter.Builder().setScanFilter(it).build())
      }
    }

    // Add an empty address filter.
    requestBuilder.addDeviceFilter(BluetoothDeviceFilter.Builder().setAddress("").build())
    // The three extra filters are added only when a filter is given and it sets
    // includeWear2Devices.
    if (discoveryFilter != null && discoveryFilter.includeWear2Devices) {
      requestBuilder.addDeviceFilter(
        BluetoothLeDeviceFilter.Builder()
          .setScanFilter(
            ScanFilterFactory.createFilter(discoveryFilter, /* isScanOnly= */ false)
          )
          .build()
      )

      requestBuilder.addDeviceFilter(
        BluetoothLeDeviceFilter.Builder()
          .setScanFilter(
            ScanFilterFactory.createFilter(discoveryFilter, /* isScanOnly= */ true)
          )
          .build()
      )

      // Add a manufacturer data filter, restricted to the device name when one is given.
      requestBuilder.addDeviceFilter(
        BluetoothLeDeviceFilter.Builder()
          .setScanFilter(
            ScanFilter.Builder()
              .setManufacturerData(
                /* manufacturerId= */ 224,
                /* manufacturerData= */ zzbtc.zza(),
                /* manufacturerDataMask= */ zzbtc.zzb()
              )
              .apply {
                // Without a device name, the manufacturer data filter matches any advertiser whose
                // masked data matches.
                if (discoveryFilter.deviceName != null) {
                  setDeviceName(discoveryFilter.deviceName)
                }
              }
              .build()
          )
          .build()
      )
    }

    if (useConnectionType) {
      applyConnectionType(requestBuilder, connectionType)
    }

    val request = requestBuilder.build()
    requestAssociation(request, statusStreamSource)
    return statusStreamSource.toSingle()
  }

  /**
   * An empty address throws IllegalStateException.
   */
  override fun dissociateDevice(deviceAddress: String): CurrentValueSingle<*> {
    check(deviceAddress.isNotEmpty())
    if (!cdmWrapper.isAvailable) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "CompanionDeviceManager is not available for dissociation."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }
      return StateStore(AssociationResultCode.CDM_NOT_AVAILABLE).toSingle()
    }

    // Exact string match, as in associateDevice; when nothing matches, SUCCEEDED is still
    // returned, so callers cannot tell whether an association was actually removed.
    if (!cdmWrapper.getAssociations().contains(deviceAddress)) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "Not currently associated".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
      return StateStore(AssociationResultCode.SUCCEEDED).toSingle()
    }

    // Removes the association.
    cdmWrapper.removeAssociation(deviceAddress)

    return StateStore(AssociationResultCode.SUCCEEDED).toSingle()
  }

  override fun getAssociatedDevices(): List<String> {
    return cdmWrapper.getAssociations()
  }

  override fun updateConnection(deviceAddress: String, isConnected: Boolean) {
    // Returns at once; the refresh runs later in a new coroutine on the main dispatcher, and only
    // the address is passed on.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { refreshDevicePresenceObservation(deviceAddress) }
  }

  override fun hasAssociations(): Boolean = cdmWrapper.getAssociations().isNotEmpty()

  override fun isAssociated(deviceAddress: String): Boolean = cdmWrapper.getAssociations().contains(deviceAddress)

  override fun isAvailable(): Boolean = cdmWrapper.isAvailable

  internal companion object {
    /**
     * The tag is truncated and then validated once, when the companion object is initialised.
     */
    val TAG = "CdmAssociationManager".truncateTag().also { TagValidator.validateTag(it) }
  }

  /**
   * Starts the association and waits for the [AssociationCallback] to complete it.
   *
   * @param activity The activity to be used to launch the CDM dialog.
   * @param request The [AssociationRequest] to be used to launch the CDM dialog.
   */
  internal suspend fun associate(
    activity: ComponentActivity,
    request: AssociationRequest,
  ): IntentSender? {
    // The deferred is completed through AssociationCallback, possibly with null; if it is never
    // completed, await suspends until the caller's coroutine is cancelled.
    val deferredSender = CompletableDeferred<IntentSender?>()

    val associationCallback = AssociationCallback(deferredSender)

    cdmWrapper.associateDevice(activity, request, associationCallback, null)

    return deferredSender.await()
  }
}
