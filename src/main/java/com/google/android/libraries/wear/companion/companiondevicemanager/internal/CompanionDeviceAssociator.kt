/*
 * Declares operations on companion device associations, keyed by device address strings: checking,
 * creating and removing associations, discovering devices, pruning stale entries and reporting
 * connection changes. Longer operations return a CurrentValueSingle, while pruning is a suspend
 * function.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager.internal

import android.annotation.TargetApi
import android.os.Build
import com.google.android.gms.internal.wear_companion.CurrentValueSingle
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import discovery.DiscoveryFilter

@TargetApi(Build.VERSION_CODES.O)
interface CompanionDeviceAssociator {
  fun isAvailable(): Boolean
  fun isAssociated(deviceAddress: String): Boolean
  fun dissociateDevice(deviceAddress: String): CurrentValueSingle<*>
  fun associateDevice(
    macAddress: String,
    refreshAssociation: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*>

  fun discoverDevices(
    discoveryFilter: DiscoveryFilter?,
    useConnectionType: Boolean,
    connectionType: ConnectionType
  ): CurrentValueSingle<*>

  fun getAssociatedDevices(): List<String>

  /**
   * Drops the associations of watches that are no longer paired.
   */
  suspend fun removeStaleAssociations()

  fun hasAssociations(): Boolean

  /**
   * This one method needs API level S, above the interface's level O.
   */
  @TargetApi(Build.VERSION_CODES.S)
  fun updateConnection(deviceAddress: String, isConnected: Boolean)

  /** Expresses the pairing status of a device prior to the association process. */
  abstract class PreviousPairingStatus {
    // Subclasses that do not override toString print only their class name, such as "Paired"
    // rather than its fields.
    override fun toString(): String = javaClass.simpleName
  }
}
