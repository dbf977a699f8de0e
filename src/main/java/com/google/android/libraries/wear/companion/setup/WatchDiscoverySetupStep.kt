package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.UnassociatedDevice
import discovery.DiscoveryFilter
import reactive.StateFlow
import app.setup.SetupStep

abstract class WatchDiscoverySetupStep : SetupStep {

  sealed class DiscoveryStatus {
    /**
     * Idle prints as "Idle". Scanning and Failed are data classes and print their fields, so a
     * Scanning log line includes the whole device list.
     */
    override fun toString(): String {
      // e.g. Idle, Scanning, Failed
      return javaClass.simpleName
    }

    object Idle : DiscoveryStatus()

    /** The discovered watches with their address and name. */
    data class Scanning(val devices: List<DiscoveredDevice>) : DiscoveryStatus()

    /** Communicate the reason why the discovery failed */
    data class Failed(val error: Error) : DiscoveryStatus()
  }

  /**
   * Only address is required. name may be null, and the previous pairing status defaults to
   * UnassociatedDevice.
   */
  data class DiscoveredDevice(
    val name: String?,
    val address: String,
    val watchPreviousPairingStatus: PreviousPairingStatus = UnassociatedDevice.INSTANCE,
  )

  /**
   * Carried by DiscoveryStatus.Failed to report why discovery stopped.
   */
  enum class Error {
    BLUETOOTH_ADAPTER_OFF,
    MISSING_LOCATION_PERMISSION,

    UNKNOWN,
    ERROR_PHONE_SWITCHING_UNSUPPORTED
  }

  abstract val status: StateFlow<DiscoveryStatus>

  /** Start discovering watches */
  abstract fun startDiscovery()

  /** Stop watch discovery. */
  abstract fun stopDiscovery()

  /**
   * Navigates the setup step one screen back, if possible. Otherwise aborts the entire setup flow.
   */
  abstract fun navigateBack(): Boolean

  /** Start discovering watches using the given [filter]. */
  abstract fun startDiscovery(filter: DiscoveryFilter)

  abstract fun selectDevice(device: DiscoveredDevice)

  /**
   * These are empty defaults, so subclasses override stop and cleanup only when they hold state to
   * release.
   */
  override fun onStepStopped() {}

  override fun cleanup() {}
}
