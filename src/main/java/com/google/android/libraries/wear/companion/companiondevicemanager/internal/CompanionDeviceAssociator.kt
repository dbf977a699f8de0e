package com.google.android.libraries.wear.companion.companiondevicemanager.internal

import android.annotation.TargetApi
import android.os.Build
import app.companion.association.AssociationResult
import com.google.android.gms.internal.wear_companion.CurrentValueSingle
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import discovery.DiscoveryFilter

/**
 * Lint annotation only; nothing here checks the API level at runtime.
 */
@TargetApi(Build.VERSION_CODES.O)
interface CompanionDeviceAssociator {
  val isCompanionSupported: Boolean
  fun isDevicePaired(deviceAddressOrId: String): Boolean
  fun getPairingRequest(deviceAddress: String): CurrentValueSingle<*>
  fun startPairing(
    deviceAddress: String,
    isWear2xDevice: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*>

  fun startPairingForNode(
    discoveryFilter: DiscoveryFilter,
    isWear2xDevice: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*>

  fun getPairedDevices(): List<DevicePlatform>

  /**
   * Suspends until the pairing started by startPairing or startPairingForNode reports a result.
   */
  suspend fun awaitPairingResult(): AssociationResult

  fun isBondSupported(): Boolean

  /**
   * Lint annotation only; callers must check for API 31 themselves.
   */
  @TargetApi(Build.VERSION_CODES.S)
  fun setCompanionConnected(deviceAddressOrId: String, isConnected: Boolean)

  /** Expresses the pairing status of a device prior to the association process. */
  abstract class PreviousPairingStatus {
    // Subclasses without their own toString, such as objects, print their simple class name; data
    // subclasses like Paired generate their own.
    override fun toString(): String = javaClass.simpleName
  }
}
